/*
 * Host screen for the login flow: on creation it resets the title bar and puts the main login
 * fragment into the container, after which the fragments handle navigation.
 */
package com.wellarel.ui;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.jalnovia.tac_module_base_ui.base.KBaseActivity;
import com.wellarel.R;
import com.wellarel.ui.login.LoginMainFragment;

import gov.valbenix.iam.tacsdk.base.vm.EmptyVM;

import unnamed.ActivityLoginBinding;
import unnamed.FragmentNavigator;

public class LoginActivity extends KBaseActivity<EmptyVM, ActivityLoginBinding> {
    @Override
    @SuppressLint("ResourceAsColor")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetTitleBar();
        FragmentNavigator.replaceFragment(this, R.id.container, LoginMainFragment.newInstance());
    }

    /**
     * Empty on purpose of effect: the back key does nothing, so the user cannot leave this screen
     * with it and the activity has to be closed by other code.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public EmptyVM createViewModel() {
        return ViewModelProviders.of(this).get(EmptyVM.class);
    }


}
