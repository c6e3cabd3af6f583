/*
 * Wraps a non-cancelable AlertDialog whose single button calls the listener. The listener is read
 * at click time, so it may be set after construction. With none set, the click only closes the
 * dialog, since AlertDialog dismisses on a button press. setOnLossClickListener returns this for
 * chaining.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/**
 * "Login lost" notice: one button, which the listener handles (log in again).
 */
public class LossDialog {
    public interface OnLossClickListener {
        void onClick(LossDialog dialog);
    }

    private final AlertDialog dialog;
    private OnLossClickListener listener;

    public LossDialog(Context context) {
        dialog = new AlertDialog.Builder(context).setTitle("提示").setMessage("登录已失效，请重新登录")
                .setCancelable(false)
                .setPositiveButton("重新登录", (d, which) -> {
                    if (listener != null) listener.onClick(this);
                }).create();
    }

    public LossDialog setOnLossClickListener(OnLossClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
