/*
 * Logging helpers whose tagged methods have empty bodies, so every log call returns without
 * output; untagged calls pass a null tag. Two shared date formats sit alongside.
 */
package unnamed;

import java.text.SimpleDateFormat;

public class LogUtils {

    public static SimpleDateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");

    public static void logWithTag(String tag, String log) {
    }
    public static void log(String log) {
        logWithTag(null, log);
    }

    public static void logErrorWithTag(String tag, String log) {
    }

    public static void logError(String log) {
        logErrorWithTag(null, log);
    }
}
