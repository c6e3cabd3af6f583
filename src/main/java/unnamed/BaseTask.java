package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;

/** A bank pay request on behalf of an activity: merchant parameters in, a loading dialog while it runs. */
public abstract class BaseTask {
    public String merchantParams;
    public Activity activity;
    private ProgressDialog loading;

    public void pay() {
    }

    public void beforeRequest() {
        if (activity != null) {
            loading = ProgressDialog.show(activity, null, "请稍候...");
        }
    }

    public void afterRequest() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    /** The transaction code the merchant string is sent under. */
    public String getParamsSuffix() {
        return "&TXCODE=530551";
    }
}
