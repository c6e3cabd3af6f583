package unnamed;

import android.app.Activity;

/** Hands an address to the screen's UrlCallback on the UI thread. */
public class UpdatePresenter {
    private final Activity activity;
    private final UrlCallback callback;

    public UpdatePresenter(Activity activity, UrlCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void handle(final String url) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onUrl(url);
            }
        });
    }
}
