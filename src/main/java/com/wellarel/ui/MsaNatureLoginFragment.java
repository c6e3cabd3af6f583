/*
 * Runs the natural-person login screen on a fragment-scoped NatureLoginVm exposed as LoginVm. Each
 * button is wired to a handler. Login goes to the view model, forgotten password and the two
 * policy links start separate activities, and the nature and corp buttons ask the view model to
 * open the register page for that user type. The password field's visibility is toggled locally
 * through passwordVisible, and a successful login posts true to the view model's loading LiveData.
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
import com.wellarel.ui.nature.forgetPassWord.NaturaForgetPwdActivity;
import com.wellarel.vm.LoginVm;
import com.wellarel.vm.NatureLoginVm;

import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.NatureLoginBindingBase;

public class MsaNatureLoginFragment extends KBaseFragment<LoginVm, NatureLoginBindingBase> {
    /**
     * Starts false, so the first toggle switches the field to clear text.
     */
    public boolean passwordVisible = false;

    @Override
    public LoginVm createViewModel() {
        return ViewModelProviders.of(this).get(NatureLoginVm.class);
    }

    public static MsaNatureLoginFragment newInstance() {
        return new MsaNatureLoginFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindingHolder.getBinding().setVm(viewModel);

        bindingHolder.getBinding().loginButton.setOnClickListener(this::onLoginClick);
        bindingHolder.getBinding().forgetPasswordText.setOnClickListener(this::onForgetPasswordClick);
        bindingHolder.getBinding().natureLoginButton.setOnClickListener(this::onNatureLoginClick);
        bindingHolder.getBinding().corpLoginButton.setOnClickListener(this::onCorpLoginClick);
        bindingHolder.getBinding().backButton.setOnClickListener(this::onBackClick);
        bindingHolder.getBinding().registerAgreementText.setOnClickListener(this::onRegisterAgreementClick);
        bindingHolder.getBinding().privacyPolicyText.setOnClickListener(this::onPrivacyPolicyClick);
        bindingHolder.getBinding().togglePasswordButton.setOnClickListener(this::onTogglePasswordClick);

        viewModel.loginSuccess.observe(this, this::onLoginStateChanged);
    }

    private void onLoginClick(View view) {
        viewModel.login();
    }

    private void onForgetPasswordClick(View view) {
        Intent intent = new Intent(getActivity(), NaturaForgetPwdActivity.class);
        startActivity(intent);
    }

    private void onNatureLoginClick(View view) {
        // The user type is passed as its enum name string: NATURE here, and CORPORATION for the
        // corp button.
        viewModel.openRegisterPage(getActivity(), UserType.NATURE.name());
    }

    private void onCorpLoginClick(View view) {
        viewModel.openRegisterPage(getActivity(), UserType.CORPORATION.name());
    }

    private void onBackClick(View view) {
        getFragmentManager().popBackStack();
    }

    private void onRegisterAgreementClick(View view) {
        // ShowPrivacyActivity receives its page choice through the TYPE extra: REGISTER here, and
        // PRIVACY for the privacy link.
        Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
        intent.putExtra("TYPE", "REGISTER");
        startActivity(intent);
    }

    private void onPrivacyPolicyClick(View view) {
        Intent intent = new Intent(getActivity(), ShowPrivacyActivity.class);
        intent.putExtra("TYPE", "PRIVACY");
        startActivity(intent);
    }

    private void onTogglePasswordClick(View view) {
        // 切换密码的明文/密文显示
        if (!passwordVisible) {
            // TYPE_CLASS_TEXT must be ORed in with the variation, because a variation alone
            // carries no input class.
            bindingHolder.getBinding().passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
        } else {
            bindingHolder.getBinding().passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        }
        // The flag is flipped after the input type changes, so it describes the state just
        // applied.
        passwordVisible = !passwordVisible;
    }

    private void onLoginStateChanged(Boolean loginSuccess) {
        // Only true posts to loading; postValue hands the value to the main thread even when
        // called from another thread.
        if (loginSuccess) {
            viewModel.loading.postValue(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_msa_nature_login;
    }
}
