/*
 * Holds the natural-person login screen state. The constructor prefills the username from the last
 * stored natural login. login() checks privacy consent and the inherited credential check, then
 * calls the password-login service. On success it records the session through LoginStateManager
 * and sets loginSuccess.
 */
package com.wellarel.vm;

import android.app.Application;
import android.support.annotation.NonNull;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import unnamed.LoginStore;
import unnamed.LoginType;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

public class NatureLoginVm extends LoginVm {

	public NatureLoginVm(@NonNull Application app) {
		super(app);
		username.set(LoginStore.getLastLoginNatural());
	}

	@Override
	public void login() {
		if (!privacyAgreed.get()) {
			errorMessage.setValue("\u8bf7\u5148\u540c\u610f\u9690\u79c1\u534f\u8bae");
			return;
		}
		if (!validateCredentials()) return;

		// The account is captured before the async call so the success callback records the exact
		// name that was submitted, even if the bound field changes meanwhile.
		final String account = username.get();
		TacRxHelper.getTacsService()
				.natureLoginWithPassword("", "", "", account, password.get(), null, null)
				.compose(TacRxHelper.transformerForViewModel(this))
				.subscribe(new MsgErrorObserver<LoginUser<NaturalUser>>() {
					@Override
					public void onData(LoginUser<NaturalUser> data) {
						//登录成功
						LoginStateManager.getInstance().onNaturalLogin(LoginType.PASSWORD, data, account);
						loginSuccess.setValue(true);
					}
				});
	}
}
