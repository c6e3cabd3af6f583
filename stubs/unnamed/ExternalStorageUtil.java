package unnamed;

import android.os.Environment;

/** Stand-in for the Alipay security SDK's storage check (SDK not here). */
public class ExternalStorageUtil {
    public static boolean isAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
