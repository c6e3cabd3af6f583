package unnamed;

import android.content.Context;

import java.io.File;

public class CacheFiles {
    /** The file the detector saves a session's face image in, named by its token. */
    public static File getFile(Context context, String name) {
        return new File(context.getCacheDir(), name);
    }
}
