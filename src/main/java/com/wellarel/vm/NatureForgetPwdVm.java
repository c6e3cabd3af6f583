/*
 * Natural-person forgot-password flow on the identity types that the constructor starts loading.
 * validateIdentity checks the identity page. fetchUserInfo then looks the user up by certificate
 * and stores both the full and the masked phone number. sendVerifyCode sends a code to that stored
 * full number with the forget-password scene, so it must follow a successful lookup.
 * validateSendCode checks the phone page before verification.
 */
package com.wellarel.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import gov.valbenix.iam.tacsdk.rpc.msg.NatureFoegetPwdUserInfo;

import unnamed.ApiException;
import unnamed.BusinessType;
import unnamed.HomeForgetBinding;
import unnamed.MsgErrorObserver;
import unnamed.SingleLiveEvent;
import unnamed.TacRxHelper;
import unnamed.PhoneForgetBinding;

/*
 * 自然人忘记密码
 */

public class NatureForgetPwdVm extends NatureVm {

    public ObservableField<String> realName = new ObservableField<>();
    public ObservableField<String> certNo = new ObservableField<>();
    public ObservableField<String> mobilePhone = new ObservableField<>();
    public ObservableField<String> maskedMobile = new ObservableField<>();
    public ObservableField<String> verifyCode4 = new ObservableField<>();

    public SingleLiveEvent<Boolean> infoLoaded = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> codeSent = new SingleLiveEvent<>();

    public NatureForgetPwdVm(@NonNull Application application) {
        super(application);
        loadIdTypes();
    }

    /**
     * An empty phone here means the lookup never filled it, hence the retry message rather than a
     * request to type a number.
     */
    public boolean validateSendCode(PhoneForgetBinding form) {
        if (TextUtils.isEmpty(mobilePhone.get())) {
            Toast.makeText(getApplication(), "未能获取手机号，请重试", 0).show();
            return false;
        } else if (TextUtils.isEmpty(verifyCode4.get())) {
            Toast.makeText(getApplication(), "请输入验证码", 0).show();
            return false;
        }
        return true;
    }

    /**
     * The certificate type is checked through the page's accountInput widget, not idType; the name
     * is only checked for presence and fetchUserInfo does not send it.
     */
    public boolean validateIdentity(HomeForgetBinding form) {
        if (TextUtils.isEmpty(form.accountInput.getValue())) {
            Toast.makeText(getApplication(), "请选择证件类型", 0).show();
            return false;
        } else if (TextUtils.isEmpty(realName.get())) {
            Toast.makeText(getApplication(), "请输入姓名", 0).show();
            return false;
        } else if (TextUtils.isEmpty(certNo.get())) {
            Toast.makeText(getApplication(), "请输入证件号码", 0).show();
            return false;
        }
        return true;
    }

    public void fetchUserInfo() {
        // Turns the chosen type name into its id through certNameToId, so the types loaded in the
        // constructor must have arrived.
        String id = certNameToId.get(idType.get());
        TacRxHelper.getTacsService()
                .natureGetUserInfoByCert(id, certNo.get())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<NatureFoegetPwdUserInfo>() {
                    @Override
                    public void onData(NatureFoegetPwdUserInfo result) {
                        // With no phone on record nothing fires and no message is shown.
                        if (result == null || TextUtils.isEmpty(result.getMobilePhone())) {
                            return;
                        }
                        mobilePhone.set(result.getMobilePhone());
                        // The masked number is for display; the full number stays in mobilePhone
                        // for sending the code.
                        maskedMobile.set(result.getDesensitizationMobilePhone());
                        infoLoaded.setValue(true);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Only an ApiException also sets the inherited initialized event; other
                        // errors get just the base handling.
                        if(t instanceof ApiException) {
                            initialized.setValue(true);
                        }
                    }
                });
    }

    public void sendVerifyCode() {
        TacRxHelper.getTacsService()
                .sendMobileVerifyCode(mobilePhone.get(), BusinessType.FORGET_PASSWORD.getScene())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void data) {
                        codeSent.setValue(true);
                    }
                });
    }
}
