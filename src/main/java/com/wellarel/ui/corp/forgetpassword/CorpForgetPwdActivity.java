package com.wellarel.ui.corp.forgetpassword;

import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;

import com.jalnovia.tac_module_base_ui.base.KBaseActivity;
import com.wellarel.R;
import com.wellarel.vm.CorpForgetPwdVm;

import unnamed.CorpForgetPwdActivityBinding;
import unnamed.FragmentNavigator;

/**
 * Hosts the corporate reset flow and adds the home step to R.id.container on creation. Its
 * view-model comes from ViewModelProviders.of with this activity, the same call the steps make
 * with getActivity().
 */
public class CorpForgetPwdActivity extends KBaseActivity<CorpForgetPwdVm, CorpForgetPwdActivityBinding> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_corp_forget_pwd;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setTitle("重置密码");
        if (savedInstanceState == null) {
            FragmentNavigator.addFragment(this, R.id.container, CorpForgetPwdHomeFrg.newInstance(), CorpForgetPwdHomeFrg.class.getName());
        }
    }

    @Override
    public CorpForgetPwdVm createViewModel() {
        return ViewModelProviders.of(this).get(CorpForgetPwdVm.class);
    }
}
