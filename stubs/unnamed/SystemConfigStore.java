package unnamed;

import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Stand-in for the Alipay security SDK's shared store (SDK not here): a system property, else the external file .SystemConfig/<key>. */
public class SystemConfigStore {
    public static String read(String key) throws Exception {
        String value = System.getProperty(key);
        if (value != null || !ExternalStorageUtil.isAvailable()) {
            return value;
        }
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig" + File.separator + key);
        return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
    }
}
