/*
 * Screen that raises the user's real-name level. Tapping the button starts a signing flow on the
 * service found through ARouter, passing a callback built from this activity and the token's
 * serial number. onSignResult is the hook that takes the signed result back: it Base64-encodes the
 * business bytes and submits them with the signature and the service version, and on success shows
 * a toast and closes the activity.
 */
package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.jalnovia.tac_module_base_ui.base.KBaseActivity;
import com.wellarel.R;

import gov.valbenix.iam.tacsdk.base.vm.EmptyVM;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import unnamed.ActivityAuthLevelBinding;
import unnamed.AuthLevelSignCallback;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import com.alibaba.android.arouter.launcher.ARouter;
import unnamed.TacRxHelper;

public class AuthLevelActivity extends KBaseActivity<EmptyVM, ActivityAuthLevelBinding> {

    public ISenstimeService senstimeService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auth_level;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("实名等级");
        // If this is null, startRealNameVerify returns without acting.
        senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
        binding.btnAuth.setOnClickListener(this::onAuthClick);
    }

    private void onAuthClick(View view) {
        startRealNameVerify();
    }

    public final void startRealNameVerify() {
        if (senstimeService == null)
            return;
        // Needs a stored token, since its serial number is read directly to identify the user to
        // the callback.
        String userName = LoginStore.getToken().getTokenSNO();
        senstimeService.startSign(this, new AuthLevelSignCallback(this, userName));
    }


    private void submitRealNameAuth(String sign, byte[] bizData) {
        // Base64.DEFAULT inserts line breaks into long output, so the server receives the business
        // data wrapped in lines.
        String business = Base64.encodeToString(bizData, Base64.DEFAULT);

        TacRxHelper.getTacsService()
            .natureAuthRealMan(sign, senstimeService.getVersion(), business)
            .compose(TacRxHelper.transformerWithActivity(AuthLevelActivity.this))
            .subscribe(new MsgErrorObserver<String>() {
                @Override
                public void onData(String s) {
                    Toast.makeText(AuthLevelActivity.this, "实名等级提升成功", Toast.LENGTH_SHORT).show();
                    AuthLevelActivity.this.finish();
                }
            });
    }


    @Override
    public EmptyVM createViewModel() {
        return ViewModelProviders.of(this).get(EmptyVM.class);
    }

    // Entry point for the sign callback to submit the verification result
    public static void onSignResult(AuthLevelActivity authLevelActivity, String sign, byte[] bizData) {
        authLevelActivity.submitRealNameAuth(sign, bizData);
    }
}
