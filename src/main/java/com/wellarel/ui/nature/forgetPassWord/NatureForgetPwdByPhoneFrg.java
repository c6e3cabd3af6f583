/*
 * Phone-verification step of the natural-person password reset. The cancel button asks the shared
 * view model to send a verification code, and once the model's codeSent LiveData reports true, the
 * same button runs its countdown. The next button runs the model's code validation against this
 * binding. If that passes, it builds a NATURE Transaction carrying the identity, mobile and code
 * values and opens ResetPasswordFrg.
 */
package com.wellarel.ui.nature.forgetPassWord;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.ResetPasswordFrg;
import com.wellarel.vm.NatureForgetPwdVm;

import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.FragmentNavigator;
import unnamed.PhoneForgetBinding;

public class NatureForgetPwdByPhoneFrg extends KBaseFragment<NatureForgetPwdVm, PhoneForgetBinding> {

    public NatureForgetPwdByPhoneFrg() {
    }

    public static NatureForgetPwdByPhoneFrg newInstance() {
        NatureForgetPwdByPhoneFrg fragment = new NatureForgetPwdByPhoneFrg();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nature_forget_pwd_byphone_frg;
    }

    @Override
    public void onCreate(Bundle onSavedInstanceState) {
        super.onCreate(onSavedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle onSavedInstanceState) {
        super.onActivityCreated(onSavedInstanceState);
        // Gives the layout access to the shared view model, whose observable fields
        // goToResetPassword reads.
        bindingHolder.getBinding().setViewModel(viewModel);
        bindingHolder.getBinding().cancelBtn.setOnClickListener(this::onCancelClick);
        bindingHolder.getBinding().nextBtn.setOnClickListener(this::onNextClick);
        // The countdown starts only after the model reports the code as sent, not on the click
        // itself. Using the fragment as lifecycle owner stops delivery once it is destroyed.
        viewModel.codeSent.observe(this, this::onBackPressedEvent);

    }

    @Override
    public NatureForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(NatureForgetPwdVm.class);
    }

    private void onCancelClick(View clickButton) {
            viewModel.sendVerifyCode();
    }

    private void onNextClick(View clickButton) {
        if (viewModel.validateSendCode(bindingHolder.getBinding()) ) {
            goToResetPassword();
        }
    }

    public final void goToResetPassword() {
        Transaction transaction = Transaction.of(UserType.NATURE, 3);
        transaction.setNatureIdcardName(viewModel.realName.get());
        transaction.setNatureIdcardNumber(viewModel.certNo.get());
        // Unlike the face step, this step looks up the cert type by passing the selected idType
        // name through certNameToId.
        transaction.setCertType(viewModel.certNameToId.get(viewModel.idType.get()));
        transaction.setMobile(viewModel.mobilePhone.get());
        transaction.setVerifyCode(viewModel.verifyCode4.get());
        BaseFragment fragment = ResetPasswordFrg.newInstance();
        fragment.setTransaction(transaction);
        FragmentNavigator.replaceFragment(getActivity(), R.id.container, fragment);
    }
  private void onBackPressedEvent(Boolean sent) {
        if (sent)
        {
            bindingHolder.getBinding().cancelBtn.startCountDown();
        }
  }
}
