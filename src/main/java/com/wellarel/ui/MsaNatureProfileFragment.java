/*
 * Shows the logged-in natural person's profile from a NatureVm scoped to the host activity, so
 * fragments of that activity share one instance. User info is reloaded on every onResume, and each
 * naturalUser update rebinds the user and sets the type label to 自然人. The modify-phone,
 * modify-password and auth-level buttons do nothing until a user has loaded. Logout signs out
 * through TacSdk and finishes the activity.
 */
package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.vm.NatureVm;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import unnamed.NatureProfileBindingBase;

/**
 * 这个页面不是登录页面，主要显示的是用户的信息（登录之后）
 */
public class MsaNatureProfileFragment extends KBaseFragment<NatureVm, NatureProfileBindingBase> {

    @Override
    public NatureVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(NatureVm.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        viewModel.naturalUser.observe(this, this::onUserChanged);

        //修改手机号
        bindingHolder.getBinding().modifyPhoneButton.setOnClickListener(this::onModifyPhoneClick);
        //修改密码
        bindingHolder.getBinding().modifyPasswordButton.setOnClickListener(this::onModifyPasswordClick);
        //实名认证
        bindingHolder.getBinding().authLevelButton.setOnClickListener(this::onAuthLevelClick);
        //退出登录
        bindingHolder.getBinding().logoutButton.setOnClickListener(this::onLogoutClick);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the page after the user returns from the phone or password
        // screens started below.
        viewModel.loadUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_nature_profile;
    }

    private void onUserChanged(NaturalUser user) {
        bindingHolder.getBinding().setUser(user);
        bindingHolder.getBinding().userTypeText.setText("自然人");
    }

    private void onModifyPhoneClick(View view) {
        if (viewModel.naturalUser.getValue() == null) {
            return;
        }
        startActivity(new Intent(getActivity(), MsaModifyPhoneActivity.class));
    }

    private void onModifyPasswordClick(View view) {
        NaturalUser currentUser = viewModel.naturalUser.getValue();
        if (currentUser == null) {
            return;
        }
        // The account's cert value is what MsaModifyPwdActivity reads back from the LoginNumber
        // extra.
        String accountNumber = currentUser.getAccount().getCert();
        Intent intent = new Intent(getActivity(), MsaModifyPwdActivity.class);
        intent.putExtra("LoginNumber", accountNumber);
        startActivity(intent);
    }

    private void onAuthLevelClick(View view) {
        NaturalUser currentUser = viewModel.naturalUser.getValue();
        if (currentUser == null) {
            return;
        }
        String authLevel = currentUser.getAccount().getAuthLevel();
        // Only an auth level equal to 三级 opens AuthLevelActivity; any other value, including null,
        // does nothing because the constant sits on the left of equals.
        if ("三级".equals(authLevel)) {
            startActivity(new Intent(getActivity(), AuthLevelActivity.class));
        }
    }

    private void onLogoutClick(View view) {
        // Logout runs first, so the activity finishes only after TacSdk.logout returns.
        TacSdk.logout();
        getActivity().finish();
    }
}
