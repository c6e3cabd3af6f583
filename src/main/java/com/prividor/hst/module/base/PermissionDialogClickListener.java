/*
 * Handles the positive button of the first-use location dialog by making the same
 * callRequestLocation call with the three references held by the LocationJsHandler that created
 * it.
 */
package com.prividor.hst.module.base;

import android.content.DialogInterface;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final LocationJsHandler locationJsHandler;

    public PermissionDialogClickListener(LocationJsHandler locationJsHandler) {
        this.locationJsHandler = locationJsHandler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BaseActivity.callRequestLocation(locationJsHandler.baseActivity, locationJsHandler.activity, locationJsHandler.webView);
    }
}
