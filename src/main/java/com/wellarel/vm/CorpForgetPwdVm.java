package com.wellarel.vm;

import android.app.Application;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

import io.reactivex.ObservableSource;

import unnamed.ApiException;
import unnamed.CorpCertBinding;
import unnamed.MsgErrorObserver;
import unnamed.PhoneCodeBinding;
import unnamed.SingleLiveEvent;
import unnamed.TacRxHelper;

/*
 * 法人账号忘记密码
 */

public class CorpForgetPwdVm extends CorpVm {

    public ObservableField<String> phoneNumber = new ObservableField<>();
    public ObservableField<String> verifyCode3 = new ObservableField<>();

    public SingleLiveEvent<Boolean> codeSent = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> codeVerified = new SingleLiveEvent<>();
    public SingleLiveEvent<Boolean> corpInfoFound = new SingleLiveEvent<>();

    public String creditCode3 = "";
    public String corpInfoResult = "";
    public String faceToken = "";

    public CorpForgetPwdVm(@NonNull Application application) {
        super(application);
    }

    /**
     * Checks the fields in screen order and stops at the first gap, so only one toast shows.
     * Duration 0 is Toast.LENGTH_SHORT. fetchCorpInfo dereferences both selections, so this should
     * pass before it runs.
     */
    public boolean validateCorpForm(CorpCertBinding form) {
        if (selectedCorpType.get() == null) {
            Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u6cd5\u4eba\u7c7b\u578b", 0).show();
            return false;
        } else if (TextUtils.isEmpty(certNo.get())) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165" + form.certNoInput
                    .getHint().toString(), 0).show();
            return false;
        } else if (selectedCert.get() == null) {
            Toast.makeText(getContext(), "\u8bf7\u9009\u62e9\u8bc1\u4ef6\u7c7b\u578b", 0).show();
            return false;
        } else if (TextUtils.isEmpty(creditCode.get())) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165" + form.creditCodeInput
                    .getHint().toString(), 0).show();
            return false;
        }
        return true;
    }

    /**
     * Phone presence is checked before its format, so an empty field gets the "enter" message
     * rather than the format message.
     */
    public boolean validatePhoneAndCode(PhoneCodeBinding phoneForm) {
        if (TextUtils.isEmpty(phoneNumber.get())) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", 0).show();
            return false;
        } else if (!phoneForm.phoneInput.isValid()) {
            Toast.makeText(getContext(), "\u624b\u673a\u53f7\u7801\u683c\u5f0f\u4e0d\u6b63\u786e", 0).show();
            return false;
        } else if (TextUtils.isEmpty(verifyCode3.get())) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u9a8c\u8bc1\u7801", 0).show();
            return false;
        }
        return true;
    }

    /**
     * Stops early with a toast while faceToken is empty. selectedCorpType and selectedCert must be
     * non-null here.
     */
    public void fetchCorpInfo() {
        if (TextUtils.isEmpty(faceToken)) {
            Toast.makeText(getContext(), "\u8bf7\u626b\u63cf\u4eba\u8138", 0).show();
            return;
        }
        TacRxHelper.getTacsService()
                .getCorpInfoByDoubleCertNo(certNo.get(), selectedCorpType.get().getCode(), selectedCert.get().getCodeId(), creditCode.get())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<String>() {
                    @Override
                    public void onData(String data) {
                        // An empty answer leaves corpInfoResult unchanged and fires no event.
                        if (!TextUtils.isEmpty(data)) {
                            corpInfoResult = data;
                            corpInfoFound.setValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base observer handles the error first. Only an ApiException also
                        // marks the view model initialized.
                        super.onError(t);
                        if(t instanceof ApiException) {
                            initialized.setValue(true);
                        }
                    }
                });
    }

    /**
     * Third step of requestResetCode. creditCode3 must already hold the serial number stored by
     * checkCorpCertificate, because the code is sent against it.
     */
    private ObservableSource sendVerifyCode(Msg result) throws Exception {
        // A failure thrown here ends the chain before the send request and reaches the observer's
        // onError.
        result.validate();
        corpInfoResult = (String) result.getData();
        return TacRxHelper.getTacsService().corpSendMobileVerifyCode_2(creditCode3);
    }

    /**
     * Second step of requestResetCode. The serial number from getRetrievePasswordCertificateSno is
     * stored in creditCode3 and passed with the certificate and phone for the check.
     */
    private ObservableSource checkCorpCertificate(Msg result) throws Exception {
        result.validate();
        creditCode3 = (String) result.getData();
        // Both selections must be non-null at this point, or the chain fails here.
        String corpTypeCode = selectedCorpType.get().getCode();
        String certTypeCode = selectedCert.get().getCodeId();
        return TacRxHelper.getTacsService().corpCheckCorpCertificateTel((String) result.getData(), certNo.get(), phoneNumber.get(), corpTypeCode, certTypeCode, creditCode.get());
    }

    /**
     * Runs three requests in sequence. Each flatMap starts only if the previous result validates,
     * so codeSent fires only after the serial number, the certificate check and the send have all
     * succeeded.
     */
    public void requestResetCode() {
        if (TextUtils.isEmpty(phoneNumber.get())) {
            Toast.makeText(getContext(), "\u8bf7\u8f93\u5165\u624b\u673a\u53f7\u7801", 0).show();
            return;
        }
        TacRxHelper.getTacsService()
                .getRetrievePasswordCertificateSno()
                .flatMap(result -> checkCorpCertificate(result))
                .flatMap(result -> sendVerifyCode(result))
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void data) {
                        codeSent.setValue(true);
                    }
                });
    }

    /**
     * Uses creditCode3, so it only matches a code sent through requestResetCode in this view
     * model.
     */
    public void verifyMobileCode() {
        TacRxHelper.getTacsService()
                .corpCheckMobileVerifyCodeCreditCode(creditCode3, verifyCode3.get())
                .compose(TacRxHelper.transformerForViewModel(this))
                .subscribe(new MsgErrorObserver<Void>() {
                    @Override
                    public void onData(Void data) {
                        codeVerified.setValue(true);
                    }
                });
    }
}
