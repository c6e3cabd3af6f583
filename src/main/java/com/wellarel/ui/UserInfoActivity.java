/*
 * Hosts the profile page for whichever user type logged in last, as read from LoginStore. The same
 * lookup decides the view model class and the profile fragment: a natural person gets NatureVm and
 * the nature profile, a corporation gets CorpVm and the corp profile. The fragment is built once
 * per activity instance and shown again whenever a new intent arrives.
 */
package com.wellarel.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.jalnovia.tac_module_base_ui.base.KBaseActivity;
import com.wellarel.R;
import com.wellarel.vm.CorpVm;
import com.wellarel.vm.NatureVm;
import com.wellarel.vm.UserVm;

import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.DataBinding;
import unnamed.FragmentNavigator;
import unnamed.LoginStore;

public class UserInfoActivity extends KBaseActivity<UserVm, DataBinding> {
    public Fragment profileFragment = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showProfileFragment();
    }

    @Override public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        showProfileFragment();
    }

    @Override public UserVm createViewModel() {
        // Checked in order, with the base UserVm as the result when the last login type is neither
        // value.
        if (LoginStore.getLastLoginType() == UserType.NATURE) {
            return ViewModelProviders.of(this)
                    .get(NatureVm.class);
        }
        if (LoginStore.getLastLoginType() == UserType.CORPORATION) {
            return ViewModelProviders.of(this)
                    .get(CorpVm.class);
        }
        return ViewModelProviders.of(this).get(UserVm.class);
    }

    public final void showProfileFragment() {
        // Created only on the first call, so a later onNewIntent shows the same instance even if
        // the last login type has changed since.
        if (profileFragment == null) {
            UserType loginType = LoginStore.getLastLoginType();
            if (loginType == UserType.NATURE) {
                profileFragment = new MsaNatureProfileFragment();
            } else if (loginType == UserType.CORPORATION) {
                profileFragment = new MsaCorpProfileFragment();
            }
        }
        // If the last login type matched neither branch, profileFragment is still null when passed
        // here.
        FragmentNavigator.showFragment(this, android.R.id.content, profileFragment);
    }
}
