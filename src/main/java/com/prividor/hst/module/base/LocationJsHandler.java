/*
 * Answers a JS bridge call for location, but only when TacSdk reports a logged-in user; otherwise
 * the call does nothing. If a stored preference shows the user has been asked before, it goes
 * straight to BaseActivity.callRequestLocation. On the first call it shows an explanation dialog
 * whose positive button makes the same request through PermissionDialogClickListener. The bridge
 * callback is never invoked.
 */
package com.prividor.hst.module.base;

import android.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prividor.hst.R;
import com.prividor.hst.module.util.SharePreferenceUtils;

import gov.valbenix.iam.tacsdk.TacSdk;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.CallBackFunction;

public class LocationJsHandler implements BridgeHandler {

    /**
     * Public so PermissionDialogClickListener can pass these three references to
     * callRequestLocation.
     */
    public final BaseActivity baseActivity;
    public final AppCompatActivity activity;
    public final BridgeWebView webView;

    public LocationJsHandler(BaseActivity baseActivity, AppCompatActivity activity, BridgeWebView webView) {
        this.baseActivity = baseActivity;
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public void handler(String data, CallBackFunction callback) {

        if (TacSdk.isLogin()) {
            String sp_location_permission_state = SharePreferenceUtils.getString(activity, "SP_LOCATION_PERMISSION_STATE", null);
            //非第一次使用
            if(!TextUtils.isEmpty(sp_location_permission_state)){
                BaseActivity.callRequestLocation(baseActivity, activity, webView);
                return;
            }

            //第一次使用
            new AlertDialog.Builder(activity).setTitle(R.string.str_location_title).setMessage(R.string.str_location_content)
                    .setPositiveButton(R.string.str_open_location_function, new PermissionDialogClickListener(this)).show();

            // Written right after show(), not on the button click, so if the dialog is dismissed
            // without the positive button, the next call still skips it and requests location
            // directly.
            SharePreferenceUtils.putString(activity, "SP_LOCATION_PERMISSION_STATE", "1");
        }
    }
}
