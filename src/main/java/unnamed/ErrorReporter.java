package unnamed;

import android.util.Log;

/**
 * Reports an ErrorMessageException to the log unless it is marked silent.
 */
public final class ErrorReporter {
    public static void report(ErrorMessageException error) {
        if (!Boolean.TRUE.equals(error.isSilent())) {
            Log.e("ErrorMessage", error.getMessage(), error);
        }
    }
}
