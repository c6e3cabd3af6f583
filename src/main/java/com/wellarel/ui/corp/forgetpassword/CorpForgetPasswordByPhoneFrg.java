/*
 * Runs the phone-code step of the corporate password reset. The send button asks the view-model
 * for a code, and a true value from codeSent then starts the button's countdown. Submit calls
 * verifyMobileCode only after validatePhoneAndCode accepts the bound form. Any value from
 * codeVerified leads to navigateToReset, which copies fields gathered in this and earlier steps
 * into a Transaction and opens ResetPasswordFrg.
 */
package com.wellarel.ui.corp.forgetpassword;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.ResetPasswordFrg;
import com.wellarel.vm.CorpForgetPwdVm;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.CorpForgetPwdByPhoneBinding;

/**
 * Phone-code step of the corporate reset. Its view-model comes from the same ViewModelProviders.of
 * call with the host activity that the home and face steps use, so fields filled there are read here.
 */
public class CorpForgetPasswordByPhoneFrg extends KBaseFragment<CorpForgetPwdVm, CorpForgetPwdByPhoneBinding> {

    public static CorpForgetPasswordByPhoneFrg newInstance() {
        return new CorpForgetPasswordByPhoneFrg();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tacsdk_fragment_corp_forget_pwd_by_phone;
    }

    @Override
    public CorpForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(CorpForgetPwdVm.class);
    }

    private void onSendCodeClick(View view) {
        viewModel.requestResetCode();
    }

    private void onSubmitClick(View view) {
        // When validation fails, nothing is sent and the user stays on this step.
        if (viewModel.validatePhoneAndCode(bindingHolder.getBinding())) {
            viewModel.verifyMobileCode();
        }
    }

    /**
     * Although it is named for back presses, this handles codeSent. A true value starts the send
     * button's countdown, and false does nothing.
     */
    private void onBackPressedEvent(Boolean isBackPressed) {
        if (isBackPressed) {
            bindingHolder.getBinding().sendCodeButton.startCountDown();
        }
    }

    /**
     * The Boolean is not read, so any emission from codeVerified navigates.
     */
    private void onSubmitResult(Boolean isVerified) {
        navigateToReset();
    }

    public final void navigateToReset() {
        Transaction forgetTransaction = Transaction.of(UserType.CORPORATION, 3);
        forgetTransaction.setIdCardNumber(viewModel.creditCode.get());

        // These two calls dereference selectedCorpType and selectedCert, so the home step must
        // have set both before this step is reached.
        forgetTransaction.setCorpType(viewModel.selectedCorpType.get().getCode());
        forgetTransaction.setCertType(viewModel.selectedCert.get().getCodeId());

        // The session number is taken from creditCode3, and the verify code from verifyCode3.
        forgetTransaction.setSessionNo(viewModel.creditCode3);
        forgetTransaction.setLoginNumber(viewModel.loginNumber);
        forgetTransaction.setVerifyCode(viewModel.verifyCode3.get());
        forgetTransaction.setMobile(viewModel.phoneNumber.get());
        forgetTransaction.setCorpCreditCode(viewModel.certNo.get());

        BaseFragment resetFragment = ResetPasswordFrg.newInstance();
        resetFragment.setTransaction(forgetTransaction);
        // The reset screen is pushed with a back stack entry, so Back returns to this step.
        replaceFragmentWithBackStack(resetFragment);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view-model is attached to the binding before the listeners and observers are wired,
        // so bound fields show its values from the start.
        bindingHolder.getBinding().setVm(viewModel);
        bindingHolder.getBinding().sendCodeButton.setOnClickListener(this::onSendCodeClick);
        bindingHolder.getBinding().submitButton.setOnClickListener(this::onSubmitClick);
        viewModel.codeSent.observe(this, this::onBackPressedEvent);
        // The observers are tied to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        viewModel.codeVerified.observe(this, this::onSubmitResult);
    }
}
