package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.prividor.hst.module.MyActivity;

/**
 * Opens a module page in MyActivity. openType "1" shows the top title bar; closeBtnFlag "1" leaves only the back button.
 */
public class WebPageLauncher {
    public static void launch(String openType, Activity activity, String url, String appId, String closeBtnFlag) {
        Intent intent = new Intent(activity, MyActivity.class);
        intent.putExtra("lokiUrl", url);
        intent.putExtra("label", appId);
        intent.putExtra("closeFlag", closeBtnFlag);
        intent.putExtra("isShowTop", "1".equals(openType));
        activity.startActivity(intent);
    }
}
