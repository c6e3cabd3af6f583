/*
 * Writes to Android's log under the tag LivingDetection, with one method for each level. log()
 * writes at warning level.
 */
package unnamed;

import android.util.Log;

/** Log of the face liveness module. */
public class Logger {
    public static final String TAG = "LivingDetection";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void log(String msg) {
        Log.w(TAG, msg);
    }

    public static void verbose(String msg) {
        Log.v(TAG, msg);
    }
}
