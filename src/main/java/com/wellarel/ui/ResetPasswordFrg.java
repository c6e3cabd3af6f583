/*
 * A password screen serving two flows picked by the transaction type: retrieving a forgotten
 * password (3) and changing a known one (6). onCreate copies the type into resetType, onViewReady
 * binds the views and reshapes the layout for type 6, and the reset button's click handler
 * validates the fields before calling submitRetrievePassword or submitUpdatePassword. Each of
 * those picks one service call from the transaction's user type and whatever data earlier steps
 * left in it, such as a face image, credit code or session number. Every successful call ends in
 * showResultPage, which swaps in a ResultFrg configured by the transaction type.
 */
package com.wellarel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.jalnovia.tac_module_base_ui.R;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import unnamed.ClickListenerFactory;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;

/**
 * 找回/重设密码 Fragment
 */
public class ResetPasswordFrg extends BaseFragment implements View.OnClickListener {
    /**
     * Filled in by the ARouter injector; loginService is never read here, while senstimeService
     * supplies the version string for both face-based retrieval calls.
     */
    @Autowired public ILoginService loginService;
    @Autowired public ISenstimeService senstimeService;

    /**
     * Every view field is null until bindViews runs from onViewReady, so the click and submit
     * methods depend on the view having been made ready first.
     */
    public TextView accountText;
    public TextView hintText;
    public InfoItemEdit usernameEdit;
    public InfoItemEdit passwordEdit;
    public InfoItemEdit oldPasswordEdit;
    public LinearLayout oldPasswordLayout;
    public InfoItemEdit confirmPasswordEdit;
    public Button resetButton;
    /**
     * Copied from the transaction once in onCreate; onViewReady and onClick branch on it, while
     * showResultPage reads the transaction's type again instead.
     */
    public int resetType;

    public static ResetPasswordFrg newInstance() {
        return new ResetPasswordFrg();
    }


    @Override public void onViewReady() {
        super.onViewReady();
        // Must come before the type 6 block, which uses hintText, accountText, oldPasswordLayout
        // and resetButton.
        bindViews();

        // 6: 修改密码
        if(resetType == 6) {
            setTitle(getString(R.string.tacsdk_modify_password));
            hintText.setText(R.string.tacsdk_modify_password_hint);
            // The hint text is set and then hidden straight away, so in the change flow only the
            // old-password row is added and the account line vanishes.
            hintText.setVisibility(View.GONE);
            accountText.setVisibility(View.GONE);
            oldPasswordLayout.setVisibility(View.VISIBLE);
            resetButton.setText(R.string.tacsdk_ok);
        }
    }

    public final void bindViews() {
        usernameEdit = findViewFromId(R.id.tacsdk_username);
        accountText = findViewFromId(R.id.tacsdk_reset_password_account);
        hintText = findViewFromId(R.id.tacsdk_reset_password_hint);
        passwordEdit = findViewFromId(R.id.tacsdk_password);
        oldPasswordEdit = findViewFromId(R.id.tacsdk_password_old);
        oldPasswordLayout = findViewFromId(R.id.tacsdk_password_old_layout);
        confirmPasswordEdit = findViewFromId(R.id.tacsdk_password_confirm);
        resetButton = findViewFromId(R.id.tacsdk_reset_password);
        // The listener goes through ClickListenerFactory.wrap rather than being set directly;
        // onClick acts only when the view id is the reset button.
        resetButton.setOnClickListener(ClickListenerFactory.wrap(this));
        // 用户名可能传过来
        if (transaction.isNatureType()) {
            // A natural-person transaction shows the ID card number; otherwise the login number is
            // shown only if non-empty, so the account line keeps its layout text when there is
            // none.
            accountText.setText(transaction.getNatureIdcardNumber());
        } else if (!TextUtils.isEmpty(transaction.getLoginNumber())) {
            accountText.setText(transaction.getLoginNumber());
        }

        if (transaction.isNatureType()) {
            hintText.setHint(R.string.tacsdk__nature_reset_password_hint);
        } else {
            hintText.setHint(R.string.tacsdk_corp_reset_password_hint);
        }

        View titleBarLine = findViewFromId(R.id.tacsdk_titlebar_view);
        // 3: 找回密码
        if (transaction.isNatureType() && transaction.getType() == 3) {
            titleBarLine.setVisibility(View.GONE);
        }
    }

    /**
     * 修改密码
     */
    public final void submitUpdatePassword() {
        // The token comes from the transaction, so this path assumes a prior login stored it; the
        // old-password value is read even when its row is hidden and then goes unused.
        String token = transaction.getTokenSno();
        String oldPassword = oldPasswordEdit.getValue();
        String newPassword = passwordEdit.getValue();
        if (transaction.isNatureType()) {
            // Visibility of the old-password row selects the endpoint: visible sends old and new
            // passwords, hidden sets the new one by token alone. onViewReady makes it visible
            // whenever resetType is 6, the only case that reaches here.
            if(oldPasswordLayout.getVisibility()== View.VISIBLE){
                TacRxHelper.getTacsService().natureUpdatePassword(token, oldPassword, newPassword)
                        .compose(TacRxHelper.<Void>transformerForFragment(this))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void userProfile) {
                                showResultPage();
                            }
                        });
            }
            else{
                TacRxHelper.getTacsService().setPassWordByToken(token, newPassword)
                        .compose(TacRxHelper.<Void>transformerForFragment(this))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void userProfile) {
                                showResultPage();
                            }
                        });
            }

        } else {
            // The corporate path ignores the row's visibility and always sends the old password,
            // which onClick required only while the row is visible.
            TacRxHelper.getTacsService().corpUpdatePassword(token, oldPassword, newPassword)
                    .compose(TacRxHelper.<Void>transformerForFragment(this))
                    .subscribe(new MsgErrorObserver<Void>() {
                        @Override
                        public void onData(Void userProfile) {
                            showResultPage();
                        }
                    });
        }
    }

    @Override public void onClick(View v) {
        if (v.getId() == R.id.tacsdk_reset_password) {
            // The username is required only while its field is visible; unlike the later checks,
            // this failure requests no focus.
            if (usernameEdit.getVisibility() == View.VISIBLE && TextUtils.isEmpty(usernameEdit.getValue())) {
                Toast.makeText(getActivity(), "请输入用户名", Toast.LENGTH_SHORT).show();
                return;
            }
            // Checks run in a fixed order and stop at the first failure with a toast: username,
            // old password (type 6 with the row shown), new password present, new password passes
            // the field's own isValid, confirmation present, confirmation equal. Example: "abc123"
            // with confirmation "abc124" passes four checks and stops at the mismatch, focusing
            // the confirmation field.
            if (resetType == 6&&oldPasswordLayout.getVisibility()== View.VISIBLE) {
                if (TextUtils.isEmpty(oldPasswordEdit.getValue())) {
                    Toast.makeText(getActivity(), "请输入旧密码", Toast.LENGTH_SHORT).show();
                    oldPasswordEdit.requestInputFocus();
                    return;
                }
            }
            if (TextUtils.isEmpty(passwordEdit.getValue())) {
                Toast.makeText(getActivity(), "请输入密码", Toast.LENGTH_SHORT).show();
                passwordEdit.requestInputFocus();
                return;
            }
            if (!passwordEdit.isValid()) {
                Toast.makeText(getActivity(), getString(R.string.tacsdk_setup_password_hint), Toast.LENGTH_SHORT).show();
                passwordEdit.requestInputFocus();
                return;
            }
            if (TextUtils.isEmpty(confirmPasswordEdit.getValue())) {
                Toast.makeText(getActivity(), "请再次输入密码", Toast.LENGTH_SHORT).show();
                confirmPasswordEdit.requestInputFocus();
                return;
            }
            if (!TextUtils.equals(passwordEdit.getValue(), confirmPasswordEdit.getValue())) {
                Toast.makeText(getActivity(), "两次输入密码不一致", Toast.LENGTH_SHORT).show();
                confirmPasswordEdit.requestInputFocus();
                return;
            }
            // After validation only types 3 and 6 submit; any other type passes every check and
            // sends nothing.
            if (resetType == 3) {
                submitRetrievePassword();
            } else if (resetType == 6) {
                submitUpdatePassword();
            }
        }
    }

    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transaction must already be attached to the fragment here, since its type is read
        // before any view exists.
        resetType = transaction.getType();
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tacsdk_fragment_reset_password, container, false);
    }

    /**
     * 成功后显示结果页面
     */
    public final void showResultPage() {
        // Type 6 swaps in a result page with no next intent and no back-stack entry; type 3 adds
        // one offering an instant login through LoginActivity and can be popped; any other type
        // shows nothing.
        int type = getTransaction().getType();
        BaseFragment resultFragment = null;
        if (type == 6) {
            resultFragment = ResultFrg.newInstance(true,
                    getTitle(), "修改密码成功！", null, "确定");
            // A fresh NATURE type 6 transaction is given whatever the current user type, so
            // ResultFrg's button takes its type 6 branch and, with no intent, falls back to the
            // base left-click handling.
            resultFragment.setTransaction(Transaction.of(UserType.NATURE, 6));
            replaceFragment(resultFragment);
        } else if (type == 3) {
            Intent intent = new Intent(getContext(), LoginActivity.class);

            String succHint = getString(R.string.tacsdk_forget_password_succ);
            String loginText = getString(R.string.tacsdk_login_instant);
            resultFragment = ResultFrg.newInstance(true, getTitle(), succHint, intent, loginText);
            // The retrieval result keeps the current transaction, so ResultFrg sees type 3 and its
            // button only acts through the login intent.
            resultFragment.setTransaction(getTransaction());
            replaceFragmentWithBackStack(resultFragment);
        }
    }

    /**
     * 找回密码
     */
    public final void submitRetrievePassword() {
        // The three identity strings start empty, and each branch fills only the ones it needs; a
        // corporate user gets the login number in idCardNumber and no ID card type.
        String corpCreditCode = "";
        String idCardNumber = "";
        String idCardType = "";
        if (transaction.isNatureType()) {
            idCardNumber = transaction.getNatureIdcardNumber();
            idCardType = transaction.getCertType();
        } else {
            corpCreditCode = transaction.getCorpCreditCode();
            idCardNumber = transaction.getLoginNumber();
        }
        String mobilePhone = transaction.getMobile();
        String phoneCheckCode = transaction.getVerifyCode();
        String newPassword = passwordEdit.getValue();
        // rockToken is sent only by the corporate non-face calls, and the mobile number and SMS
        // code only by the natural-person SMS call.
        String rockToken = transaction.getSessionNo();
        String corpUserPerson = transaction.getNatureIdcardName();
        // A non-empty face image from the transaction marks a face-verified retrieval; an empty
        // one selects the SMS route for a natural person or the token-based routes for a
        // corporation.
        String certifyId = transaction.getFaceImg();
        if (transaction.isNatureType()) {
            if (TextUtils.isEmpty(certifyId)) {
                // 个人：手机短信通过
                TacRxHelper.getTacsService().forgetPwdMobilePhone(
                        idCardType,
                        idCardNumber,
                        corpUserPerson,
                        newPassword,
                        mobilePhone,
                        phoneCheckCode
                )
                        .compose(TacRxHelper.<Void>transformerForFragment(this))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void userProfile) {
                                showResultPage();
                            }
                        });
            } else {
                // 个人：人脸通过
                TacRxHelper.getTacsService().natureRetrievePasswordByAutonymClass4(corpUserPerson, idCardNumber, senstimeService.getVersion(), certifyId,
                        newPassword, idCardType)
                        .compose(TacRxHelper.<Void>transformerForFragment(this))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void userProfile) {
                                showResultPage();
                            }
                        });
            }
        } else {
            if (TextUtils.isEmpty(certifyId)) {
                // 法人：按信用代码或登录名找回
                if (!TextUtils.isEmpty(corpCreditCode)) {
                    // The credit-code route also sends the username field's current value; onClick
                    // required it to be non-empty only while the field is visible.
                    TacRxHelper.getTacsService().corpRetrievePasswordCreditCode(rockToken, newPassword, transaction.getCorpType()
                            , transaction.getCertType(), transaction.getIdCardNumber(), usernameEdit.getValue())
                            .compose(TacRxHelper.<Void>transformerForFragment(this))
                            .subscribe(new MsgErrorObserver<Void>() {
                                @Override
                                public void onData(Void userProfile) {
                                    showResultPage();
                                }
                            });
                } else {
                    // With no face image and no credit code, the corporate reset relies on the
                    // session number and new password alone.
                    TacRxHelper.getTacsService().corpRetrievePasswordLoginNo(rockToken, newPassword)
                            .compose(TacRxHelper.<Void>transformerForFragment(this))
                            .subscribe(new MsgErrorObserver<Void>() {
                                @Override
                                public void onData(Void userProfile) {
                                    showResultPage();
                                }
                            });
                }
            } else {
                // 法人：人脸通过
                TacRxHelper.getTacsService().corpForgetPwdByFace(
                        corpCreditCode,
                        transaction.getCorpType(),
                        transaction.getCertType(),
                        transaction.getIdCardNumber(),
                        senstimeService.getVersion(),
                        certifyId,
                        newPassword
                )
                        .compose(TacRxHelper.<Void>transformerForFragment(this))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void userProfile) {
                                showResultPage();
                            }
                        });
            }
        }
    }
}
