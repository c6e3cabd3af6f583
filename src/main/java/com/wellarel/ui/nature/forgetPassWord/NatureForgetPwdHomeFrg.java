/*
 * First step of the natural-person password reset, where identity details are entered and the user
 * picks phone or face verification. It presets the ID type to the identity-card label in both the
 * view and the shared view model. Face verification goes straight to NatureForgetPwdByFaceFrg once
 * validation passes. Phone verification first asks the model to fetch user info, and it switches
 * to NatureForgetPwdByPhoneFrg only when infoLoaded reports true.
 */
package com.wellarel.ui.nature.forgetPassWord;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.vm.NatureForgetPwdVm;

import unnamed.FragmentNavigator;
import unnamed.HomeForgetBinding;

public class NatureForgetPwdHomeFrg extends KBaseFragment<NatureForgetPwdVm, HomeForgetBinding> {

    public NatureForgetPwdHomeFrg() {
    }

    public static NatureForgetPwdHomeFrg newInstance() {
        NatureForgetPwdHomeFrg fragment = new NatureForgetPwdHomeFrg();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_nature_forget_pwd_home_frg;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle onSavedInstanceState) {
        super.onActivityCreated(onSavedInstanceState);
        bindingHolder.getBinding().setVm(viewModel);
        // The visible label and the model's idType are set to the same string, so the name that
        // the phone step later passes to certNameToId matches what the user sees.
        bindingHolder.getBinding().accountInput.setText("身份证");
        bindingHolder.getBinding().accountInput.setTag("111");
        viewModel.idType.set("身份证");
        bindingHolder.getBinding().cancelBtn.setOnClickListener(this::onPhoneVerifyClick);
        bindingHolder.getBinding().nextBtn.setOnClickListener(this::onFaceVerifyClick);
        viewModel.infoLoaded.observe(this, this::onBackPressedEvent);
        viewModel.initialized.observe(this, this::onStateChanged);
    }

    private void onStateChanged(Boolean v) {
        refreshState();
    }

    public void refreshState() {
    }

    @Override
    public NatureForgetPwdVm createViewModel() {
        return ViewModelProviders.of(getActivity()).get(NatureForgetPwdVm.class);
    }

    private void onPhoneVerifyClick(View clickButton) {
        // Validation reads from this binding; if it fails, nothing is fetched and the screen stays
        // in place.
        if (viewModel.validateIdentity(bindingHolder.getBinding()) ) {
            viewModel.fetchUserInfo();
        }
    }

    private void onFaceVerifyClick(View clickButton) {
        if (viewModel.validateIdentity(bindingHolder.getBinding())) {
            FragmentNavigator.replaceFragment(getActivity(), R.id.container, NatureForgetPwdByFaceFrg.newInstance());
        }
    }
  private void onBackPressedEvent(Boolean loaded) {
        if (loaded)
        {
            // The new fragment reuses the same activity-scoped view model, so the identity data
            // entered here carries over into the phone step.
            FragmentNavigator.replaceFragment(getActivity(), R.id.container, NatureForgetPwdByPhoneFrg.newInstance());
        }
  }
}
