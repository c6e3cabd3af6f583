/*
 * Builds the prompt that announces an available update and lets the user start the download or
 * decline it. create delegates to updteDialog, which inflates a custom layout and fills it from
 * the inherited update. Its confirm button calls sendDownloadRequest, its close button calls
 * sendUserCancel, and both then dismiss the dialog. A forced update hides the close control. The
 * nested listeners wrap the same calls, one for SweetAlertDialog confirm clicks and one for dialog
 * cancel events.
 */
package com.prividor.hst.module.util.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prividor.hst.R;
import com.prividor.hst.module.util.StringUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;

public class SweetUpdateDialog extends CheckNotifier {

    @Override
    public Dialog create(Activity activity) {
        return updteDialog(activity);
    }

    /**
     * Reads the inherited update, so that field must be set before create runs.
     */
    private Dialog updteDialog(Activity activity) {
        final Dialog alertDialog = new Dialog(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.widget_update_dialog, null);

        String updateStr = update.getUpdateContent();
        // Forced updates hide the close control, which leaves download as the only visible choice.
        if (update.isForced()) {
            // hide close view
            View close = v.findViewById(R.id.id_dialog_close);
            close.setVisibility(View.GONE);
        }

        // Content that StringUtils reports as empty falls back to a generic new-version message.
        if (StringUtils.isStrEmpty(updateStr)) {
            updateStr = "您有新版本需要更新";
        }
        TextView tvContent = (TextView) v.findViewById(R.id.id_dialog_content);
        tvContent.setText(updateStr);
        v.findViewById(R.id.id_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDownloadRequest();
                alertDialog.dismiss();
            }
        });

        // Closing reports sendUserCancel before dismissing, so the decline reaches the update
        // flow.
        v.findViewById(R.id.id_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendUserCancel();
                alertDialog.dismiss();
            }
        });

        // This must come before the content view is set, because Android rejects window features
        // requested afterwards.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setContentView(v);
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        alertDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The window is 80% of the display width and 60% of its height: 720x1280 gives 576 by 768
        // pixels after truncation.
        params.width = (int) (dm.widthPixels * 0.8F);
        params.height = (int) (dm.heightPixels * 0.6F);
        alertDialog.getWindow().setAttributes(params);
        // The update's cancelable flag decides whether the back key can dismiss the dialog.
        alertDialog.setCancelable(update.isCancelable());
        return alertDialog;
    }

    /**
     * 确定监听器
     */
    public class ConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        /**
         * Starts the download through the base notifier, then closes the SweetAlertDialog.
         */
        @Override
        public void onClick(SweetAlertDialog dialog) {
            sendDownloadRequest();
            dialog.dismiss();
        }
    }

    /**
     * 取消监听器
     */
    public class CancelListener implements DialogInterface.OnCancelListener {
        /**
         * Reports the cancel to the update flow and then dismisses. It fits a dialog's
         * cancel-listener slot rather than a button click.
         */
        @Override
        public void onCancel(DialogInterface dialog) {
            sendUserCancel();
            dialog.dismiss();
        }
    }
}
