package unnamed;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

/**
 * Process start-up for the web screens: turns on WebView debugging in debuggable builds.
 */
public class InitHelper {
    public static void init(Application application) {
        boolean debuggable = (application.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(debuggable);
        }
    }
}
