/*
 * Host activity for the natural-person password reset flow: it sets the title, shows the
 * identity-entry fragment first and owns the NatureForgetPwdVm. Each step fragment fetches that
 * view model through the activity scope, and each later step replaces the contents of
 * R.id.container.
 */
package com.wellarel.ui.nature.forgetPassWord;

import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.jalnovia.tac_module_base_ui.base.KBaseActivity;
import com.wellarel.R;
import com.wellarel.vm.NatureForgetPwdVm;

import unnamed.ActivityForgetBinding;
import unnamed.FragmentNavigator;

public class NaturaForgetPwdActivity extends KBaseActivity<NatureForgetPwdVm, ActivityForgetBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.activity_natura_forget_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_natura_forget_pwd,null,false);
        setTitle("重置密码");
        // Adding the fragment only on first creation prevents a second home fragment from being
        // stacked after a configuration change, since the fragment manager restores the existing
        // one.
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this,R.id.container,NatureForgetPwdHomeFrg.newInstance(),NatureForgetPwdHomeFrg.class.getName()
            );
        }
    }

    @Override
    public NatureForgetPwdVm createViewModel() {
        return ViewModelProviders.of(this).get(NatureForgetPwdVm.class);
    }
}
