/*
 * Corporate password login built on LoginVm. The constructor prefills the last corporate account
 * name. login checks the privacy agreement and the credentials, then calls corpLogin with a
 * freshly generated id. On success it hands the result to LoginStateManager before firing
 * loginSuccess.
 */
package com.wellarel.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;

import unnamed.IdGenerator;
import unnamed.LoginStore;
import unnamed.LoginType;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

public class CorpLoginVm extends LoginVm {

    public CorpLoginVm(@NonNull Application application) {
        super(application);
        // Prefills the username field with the last corporate account that signed in.
        username.set(LoginStore.getLastLoginCorp());
    }

    @Override
    public void login() {
        if (!privacyAgreed.get()) {
            errorMessage.setValue("请先同意隐私协议");
            return;
        }
        if (!validateCredentials()) {
            return;
        }
        // The name is captured before the request so the value recorded on success is the one
        // actually sent, even if the field changes meanwhile.
        String username1 = username.get();
        // A new id is generated for every attempt and sent as the first corpLogin argument.
        String str = IdGenerator.generate();
        TacRxHelper.getTacsService()
                .corpLogin(str, username1, password.get())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<LoginUser<CorpUser>>() {
                    @Override
                    public void onData(LoginUser<CorpUser> data) {
                        LoginStateManager.getInstance().onCorpLogin(LoginType.PASSWORD, data, username1);
                        loginSuccess.setValue(true);
                    }
                });
    }
}
