/*
 * Corporate profile page. Its view model is shared with the host activity and reloaded on every
 * resume, and its corpUser LiveData fills the binding. Modify-phone and reset-password do nothing
 * until a user has loaded. Reset builds a corporation Transaction from the account login number
 * and token serial, then pushes the reset fragment onto the back stack. Logout signs out through
 * the SDK and closes the activity.
 */
package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.vm.CorpVm;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;

import unnamed.FragmentMsaCorpProfileBinding;
import unnamed.LoginStore;

public class MsaCorpProfileFragment extends KBaseFragment<CorpVm, FragmentMsaCorpProfileBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_corp_profile;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewModel.corpUser.observe(this, this::showCorpUser);
        bindingHolder.getBinding().tvModifyPhone.setOnClickListener(this::onModifyPhoneClick);
        bindingHolder.getBinding().tvResetPassword.setOnClickListener(this::onResetPasswordClick);
        bindingHolder.getBinding().tvLogout.setOnClickListener(this::onLogoutClick);
    }

    private void showCorpUser(CorpUser corpUser) {
        bindingHolder.getBinding().setUser(corpUser);
        bindingHolder.getBinding().tvUserType.setText("法人");
    }

    private void onModifyPhoneClick(View view) {
        // Guards against tapping before loadCorpInfo has produced a user.
        if (viewModel.corpUser.getValue() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MsaModifyPhoneActivity.class);
        startActivity(intent);
    }

    private void onResetPasswordClick(View view) {
        CorpUser corpUser = viewModel.corpUser.getValue();
        if (corpUser == null) {
            return;
        }
        Transaction transaction = Transaction.of(UserType.CORPORATION, 6);
        transaction.setLoginNumber(corpUser.getAccount().getLoginNo());
        // Needs a stored token, since its serial number is read directly.
        transaction.setTokenSno(LoginStore.getToken().getTokenSNO());

        BaseFragment fragment = ResetPasswordFrg.newInstance();
        fragment.setTransaction(transaction);

        // Uses the back stack so that pressing back returns to this profile page.
        replaceFragmentWithBackStack(fragment);
    }

    private void onLogoutClick(View view) {
        TacSdk.logout();
        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the page after returning from modify-phone or
        // reset-password.
        viewModel.loadCorpInfo();
    }

    @Override
    public CorpVm createViewModel() {
        // Scoped to the activity, not the fragment, so other fragments in the same activity share
        // this CorpVm and its corpUser data.
        return ViewModelProviders.of(getActivity()).get(CorpVm.class);
    }
}
