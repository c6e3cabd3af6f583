/*
 * Corporate login form. In onActivityCreated, once the binding and view model exist, it wires the
 * views to click handlers. Login and register requests go to the view model, created as the
 * corporate variant. The forgotten-password and policy screens open as activities, and the
 * password field toggles between hidden and visible.
 */
package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.corp.forgetpassword.CorpForgetPwdActivity;
import com.wellarel.vm.CorpLoginVm;
import com.wellarel.vm.LoginVm;

import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.FragmentMsaCorpLoginBinding;

public class MsaCorpLoginFragment extends KBaseFragment<LoginVm, FragmentMsaCorpLoginBinding> {

    /**
     * Mirrors the password field's current input type; it starts hidden and flips on each toggle
     * tap.
     */
    public boolean passwordVisible = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_corp_login;
    }

    @Override
    public LoginVm createViewModel() {
        // Declared as LoginVm but created as a CorpLoginVm scoped to this fragment, so all calls
        // go to that instance through the LoginVm type.
        return ViewModelProviders.of(this).get(CorpLoginVm.class);
    }

    public static MsaCorpLoginFragment newInstance() {
        return new MsaCorpLoginFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bindingHolder.getBinding().setVm(viewModel);
        bindingHolder.getBinding().btnLogin.setOnClickListener(this::onLoginClick);
        bindingHolder.getBinding().tvForgetPwd.setOnClickListener(this::onForgetPasswordClick);
        // Both register links go through openRegisterPage and differ only in the UserType name
        // passed.
        bindingHolder.getBinding().tvNatureRegister.setOnClickListener(this::onNatureLoginClick);
        bindingHolder.getBinding().tvCorpRegister.setOnClickListener(this::onCorpLoginClick);
        bindingHolder.getBinding().ivBack.setOnClickListener(this::onBackClick);
        bindingHolder.getBinding().tvRegisterAgreement.setOnClickListener(this::onRegisterClick);
        bindingHolder.getBinding().tvPrivacy.setOnClickListener(this::onPrivacyClick);
        bindingHolder.getBinding().ivPwdToggle.setOnClickListener(this::onTogglePasswordClick);

        // Each loginSuccess value goes to onLoadingChanged, which turns a true value into a posted
        // loading flag.
        viewModel.loginSuccess.observe(this, this::onLoadingChanged);
    }

    private void onLoginClick(View view) {
        viewModel.login();
    }

    private void onForgetPasswordClick(View view) {
        Intent intent = new Intent(getActivity(), CorpForgetPwdActivity.class);
        startActivity(intent);
    }

    private void onNatureLoginClick(View view) {
        viewModel.openRegisterPage(getActivity(), UserType.NATURE.name());
    }

    private void onCorpLoginClick(View view) {
        viewModel.openRegisterPage(getActivity(), UserType.CORPORATION.name());
    }

    private void onBackClick(View view) {
        getFragmentManager().popBackStack();
    }

    private void onRegisterClick(View view) {
        Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
        // Both links open the same activity and differ only in the TYPE extra, REGISTER here and
        // PRIVACY below.
        intent.putExtra("TYPE", "REGISTER");
        startActivity(intent);
    }

    private void onPrivacyClick(View view) {
        Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
        intent.putExtra("TYPE", "PRIVACY");
        startActivity(intent);
    }

    private void onTogglePasswordClick(View view) {
        // Both variations keep the text class. On the first tap passwordVisible is false, so the
        // text is shown and the flag then becomes true; the next tap hides it again.
        if (!passwordVisible) {
            bindingHolder.getBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            bindingHolder.getBinding().etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        passwordVisible = !passwordVisible;
    }

    private void onLoadingChanged(Boolean loading) {
        // Only true posts; false leaves loading unchanged, and a null value fails on unboxing.
        if (loading)
            viewModel.loading.postValue(true);
    }
}
