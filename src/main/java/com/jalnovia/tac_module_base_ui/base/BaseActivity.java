/*
 * Shared base activity. Its only behaviour beyond the platform is in onActivityResult: results for
 * request code 256 go to an IFidoService looked up through ARouter, and every other request code
 * goes to the normal handling.
 */
package com.jalnovia.tac_module_base_ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import gov.valbenix.iam.tacsdk.router.business.IFidoService;

import com.alibaba.android.arouter.launcher.ARouter;

public class BaseActivity extends AppCompatActivity {
    /**
     * This override and the next three only call super. Subclasses override them to add behaviour.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // FIDO verification result
        if (requestCode == 256) {
            // The service is looked up on each result. If none is registered, a code-256 result is
            // dropped, and super is not called for it either.
            IFidoService iFidoService = ARouter.getInstance().navigation(IFidoService.class);
            if (iFidoService != null) {
                iFidoService.onActivityResult(resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
