/*
 * Abstract base for login screens holding the username, password and privacy-agreement inputs plus
 * the loginSuccess event. Subclasses implement login and call validateCredentials before sending
 * anything. openRegisterPage opens the registration screen with a type flag.
 */
package com.wellarel.vm;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellarel.ui.RegisterActivity;

import gov.valbenix.iam.tacsdk.base.vm.RxViewModel;

import unnamed.SingleLiveEvent;

/**
 * 登录基础实现
 */

public abstract class LoginVm extends RxViewModel {

    public ObservableBoolean privacyAgreed = new ObservableBoolean();

    public ObservableField<String> username = new ObservableField<>();
    public ObservableField<String> password = new ObservableField<>();

    public SingleLiveEvent<Boolean> loginSuccess = new SingleLiveEvent<>();

    public LoginVm(@NonNull Application application) {
        super(application);
    }

    public abstract void login();

    /**
     * Username is checked before password; only the first empty field is reported through
     * errorMessage, and the method then returns false.
     */
    public boolean validateCredentials() {
        if (TextUtils.isEmpty(username.get())) {
            errorMessage.setValue("请输入用户名");
            return false;
        } else if (TextUtils.isEmpty(password.get())) {
            errorMessage.setValue("请输入密码");
            return false;
        }
        return true;
    }

    public void openRegisterPage(Context context, String type) {
        Intent intent = new Intent(context, RegisterActivity.class);
        // The type string travels to RegisterActivity under the REGISTER_FLAG extra key.
        intent.putExtra("REGISTER_FLAG", type);
        context.startActivity(intent);
    }
}
