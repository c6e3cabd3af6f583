package unnamed;

import android.app.Activity;
import android.util.Log;

/**
 * Logs a named app event with its id and the screen it happened on.
 */
public class EventLogger {
    public static void log(String event, String id, Activity activity) {
        Log.i("EventLogger", event + " " + id + " " + activity.getClass().getSimpleName());
    }
}
