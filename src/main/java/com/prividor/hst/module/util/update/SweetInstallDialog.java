/*
 * Builds the prompt shown after an update has been downloaded, asking whether to install it.
 * create returns a SweetAlertDialog: its confirm listener calls sendToInstall and its cancel
 * listener calls sendUserCancel, and each then dismisses the dialog it receives. installDialog
 * builds a custom-layout variant from the inherited update. It shows the release text, hides the
 * close control for forced updates and sizes the window from the display. Both depend on the base
 * InstallNotifier for the update data and the send calls.
 */
package com.prividor.hst.module.util.update;

import android.app.Activity;
import android.app.Dialog;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prividor.hst.R;
import com.prividor.hst.module.util.StringUtils;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.lzh.framework.updatepluginlib.base.InstallNotifier;

public class SweetInstallDialog extends InstallNotifier {
    @Override
    public Dialog create(Activity activity) {
        // The second argument is the SweetAlertDialog alert type. The texts set a downloaded
        // title, an install question and confirm/cancel labels.
        SweetAlertDialog dialog = new SweetAlertDialog(activity, 2);
        dialog.setTitleText("已经下载");
        dialog.setContentText("是否开始安装");
        dialog.setConfirmText("确定");
        dialog.setCancelText("取消");
        dialog.setConfirmClickListener(new ConfirmListener());
        dialog.setCancelClickListener(new CancelListener());
        return dialog;
    }

    /**
     * 确定监听器
     */
    public class ConfirmListener implements SweetAlertDialog.OnSweetClickListener {
        /**
         * Confirm hands control back to the update flow to start installing, then closes the
         * dialog.
         */
        @Override
        public void onClick(SweetAlertDialog dialog) {
            sendToInstall();
            dialog.dismiss();
        }
    }

    /**
     * 取消监听器
     */
    public class CancelListener implements SweetAlertDialog.OnSweetClickListener {
        /**
         * Cancel reports the refusal to the update flow before closing, so the flow knows
         * installation was declined.
         */
        @Override
        public void onClick(SweetAlertDialog dialog) {
            sendUserCancel();
            dialog.dismiss();
        }
    }

    /**
     * Dereferences the inherited update, so that field must be set before this runs.
     */
    private Dialog installDialog(Activity activity) {
        final Dialog alertDialog = new Dialog(activity);
        View v = LayoutInflater.from(activity).inflate(R.layout.widget_install_dialog, null);

        String updateStr = update.getUpdateContent();
        // A forced update hides the close control, which leaves install as the only visible
        // choice.
        if (update.isForced()) {
            // hide close view
            View close = v.findViewById(R.id.id_dialog_close);
            close.setVisibility(View.GONE);
        }

        // When StringUtils reports the content as empty, a generic new-version message is shown
        // instead.
        if (StringUtils.isStrEmpty(updateStr)) {
            updateStr = "您有新版本需要更新";
        }
        TextView tvContent = (TextView) v.findViewById(R.id.id_dialog_content);
        tvContent.setText(updateStr);

        v.findViewById(R.id.btn_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToInstall();
                alertDialog.dismiss();
            }
        });

        // Unlike the install button, this only dismisses the dialog and does not call
        // sendUserCancel.
        v.findViewById(R.id.id_dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        // The title feature must be requested before the content view is set, because Android
        // rejects window features requested afterwards.
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        alertDialog.getWindow().setContentView(v);
        // A transparent window background lets the layout's own shape show without the default
        // dialog frame.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = alertDialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        alertDialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The size comes from the display and the casts truncate: a 1080x1920 screen gives 864 by
        // 1152 pixels.
        params.width = (int) (dm.widthPixels * 0.8F);
        params.height = (int) (dm.heightPixels * 0.6F);
        alertDialog.getWindow().setAttributes(params);
        // The update's cancelable flag decides whether the back key can dismiss the dialog,
        // separately from the forced check above.
        alertDialog.setCancelable(update.isCancelable());
        return alertDialog;
    }
}
