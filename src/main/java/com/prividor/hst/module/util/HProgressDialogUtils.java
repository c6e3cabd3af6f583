/*
 * Keeps at most one horizontal progress dialog in a static field. Showing a new one dismisses the
 * previous one, setProgress moves it on a 0 to 100 scale, and cancel dismisses it and forgets it.
 */
package com.prividor.hst.module.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 水平进度条对话框（同时只有一个）
 */
public class HProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showHorizontalProgressDialog(Activity activity, String title, boolean cancelable) {
        // Dismisses any earlier dialog first, so only one is ever on screen.
        cancel();
        dialog = new ProgressDialog(activity);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setTitle(title);
        dialog.setMax(100);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void setProgress(int progress) {
        // Does nothing when no dialog is held, for example after cancel.
        if (dialog != null) {
            dialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so later setProgress calls have no effect.
        dialog = null;
    }
}
