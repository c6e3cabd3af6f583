/*
 * Router-registered login service that adapts the SDK login interface to this module. Login state
 * and user type come from LoginStore, status listeners are kept by the LoginStateManager
 * singleton, and closing the login screen is done by posting an event on RxBus. initLogin,
 * clearCache and loginWith defer to the interface's default methods, and init does nothing.
 */
package com.wellarel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellarel.ui.LoginActivity;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.event.FinishLoginActivityEvent;

import unnamed.RxBus;
import unnamed.TacRxHelper;
import unnamed.LoginStore;

@Route(path = "/msa_group/IMsaLoginServiceImpl")
public class IMsaLoginServiceImpl implements ILoginService {
    @Override
    public void initLogin(Context context) {
        ILoginService.super.initLogin(context);
    }

    @Override
    public void clearCache(Context context) {
        ILoginService.super.clearCache(context);
    }

    @Override
    public boolean isLoggedIn() {
        return LoginStore.isLoggedIn();
    }

    @Override
    public void finishLoginActivity() {
        // Nothing is closed directly here; whatever subscribes to FinishLoginActivityEvent on
        // RxBus has to do the closing.
        RxBus.post(new FinishLoginActivityEvent());
    }


    @Override
    public void addOnStatusChangedListener(TacSdk.OnStatusChangedListener listener) {
        LoginStateManager.getInstance().addOnStatusChangedListener(listener);
    }

    @Override
    public void removeOnStatusChangedListener(TacSdk.OnStatusChangedListener listener) {
        LoginStateManager.getInstance().removeOnStatusChangedListener(listener);
    }

    @Override
    public void clearSession() {
        // A server logout is sent only when logged in and a token exists, keyed by the token's
        // serial number. Both callbacks are empty, so the result and any error are ignored, and
        // the local logout below is called right after subscribing without waiting for them.
        if (isLoggedIn()) {
            if (LoginStore.getToken() != null) {
                TacRxHelper.getTacsService().logout(LoginStore.getToken().getTokenSNO())
                    .compose(TacRxHelper.defaultTransformer())
                    .subscribe(IMsaLoginServiceImpl::onLogoutSuccess, IMsaLoginServiceImpl::onLogoutError);
            }
        }
        // Called every time, logged in or not, so local state is cleared even when there was no
        // token.
        LoginStateManager.getInstance().logout();
    }

    public static void onLogoutError(Throwable e) throws Exception {

    }

    public static void onLogoutSuccess(Msg msg) throws Exception {

    }


    @Override
    public UserType getUserType() {
        return LoginStore.getLastLoginType();
    }

    @Override
    public void showLoginPage(Context context) {
        Intent intent=new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public void loginWith(Activity activity, String loginControlExtend) {
        ILoginService.super.loginWith(activity, loginControlExtend);
    }


}
