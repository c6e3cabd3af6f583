/*
 * Entry screen that sends a user to natural-person or corporate login, or starts registration for
 * either user type. The two login choices swap a fragment into the host activity's container. The
 * two registration choices start RegisterActivity and pass the chosen type's name as an extra. The
 * screen holds no data of its own, and its view model is an EmptyVM scoped to the host activity.
 */
package com.wellarel.ui.login;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalnovia.tac_module_base_ui.base.KBaseFragment;
import com.wellarel.R;
import com.wellarel.ui.MsaCorpLoginFragment;
import com.wellarel.ui.MsaNatureLoginFragment;
import com.wellarel.ui.RegisterActivity;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.base.vm.EmptyVM;

import unnamed.FragmentNavigator;
import unnamed.LoginMainBinding;

public class LoginMainFragment extends KBaseFragment<EmptyVM, LoginMainBinding> {
    public LoginMainFragment() {
    }

    public static LoginMainFragment newInstance() {
        LoginMainFragment fragment = new LoginMainFragment();
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle onSavedInstanceState) {
        super.onActivityCreated(onSavedInstanceState);
        // Each of the four buttons gets exactly one handler, attached after the base class has set
        // up the binding that bindingHolder returns.
        bindingHolder.getBinding().registerPassFree.setOnClickListener(this::navigateToNatureLogin);
        bindingHolder.getBinding().corporationLogin.setOnClickListener(this::navigateToCorpLogin);
        bindingHolder.getBinding().naturalRegister.setOnClickListener(this::registerNature);
        bindingHolder.getBinding().registerCorporation.setOnClickListener(this::registerCorp);
    }

    private void navigateToNatureLogin(View clickButton) {
        FragmentNavigator.replaceFragment(getActivity(), R.id.container, MsaNatureLoginFragment.newInstance());
    }

    private void navigateToCorpLogin(View clickButton) {
        FragmentNavigator.replaceFragment(getActivity(), R.id.container, MsaCorpLoginFragment.newInstance());
    }

    private void registerNature(View clickButton) {
        startRegister(UserType.NATURE.name());
    }

    private void registerCorp(View clickButton) {
        startRegister(UserType.CORPORATION.name());
    }

    /**
     * The extra carries the enum constant's name, such as "NATURE" or "CORPORATION", under the
     * REGISTER_FLAG key, so RegisterActivity receives a String rather than a UserType.
     */
    public final void startRegister(String type) {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        intent.putExtra("REGISTER_FLAG", type);
        getActivity().startActivity(intent);

    }

    @Override
    public EmptyVM createViewModel() {
        // Scoping to the activity means other fragments fetched through the same host get this
        // same EmptyVM instance.
        return ViewModelProviders.of(getActivity()).get(EmptyVM.class);
    }
}
