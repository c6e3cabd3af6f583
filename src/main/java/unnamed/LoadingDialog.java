/*
 * Keeps at most one static ProgressDialog. show first dismisses any current dialog, then builds a
 * new non-cancelable one, unless the context is a finishing activity, in which case nothing is
 * shown.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one loading dialog shown over the SDK screens.
 */
public class LoadingDialog {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // its window is already gone
            }
        }
        // Cleared even when the dialog was not showing, so no stale reference survives a dismiss.
        dialog = null;
    }
}
