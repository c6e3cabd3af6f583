/*
 * Sets the brightness of one activity's window, not the system setting.
 */
package unnamed;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenHelper {
    /** Sets the window's brightness, 0..255. */
    public static void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Divides by 255f so that 0..255 becomes the window's 0..1 range; 128 gives about 0.502.
        lp.screenBrightness = brightness / 255f;
        activity.getWindow().setAttributes(lp);
    }
}
