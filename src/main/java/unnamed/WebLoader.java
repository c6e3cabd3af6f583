package unnamed;

import android.app.Activity;
import android.util.Log;

import com.prividor.hst.module.util.WebMsgLog;

/**
 * Records which page a screen opens, and in which mode, in the page-message log.
 */
public class WebLoader {
    public static void load(String mode, String url, Activity activity) {
        Log.i("WebLoader", mode + " " + url + " " + activity.getClass().getSimpleName());
        WebMsgLog.write(activity.getClass().getSimpleName() + " [" + mode + "] " + url);
    }
}
