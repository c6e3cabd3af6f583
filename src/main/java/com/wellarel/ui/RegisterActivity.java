/*
 * Hosts the registration pager. A two-page FragmentPagerAdapter supplies the personal form at
 * position 0 and the corporate form at position 1, linked to a tab layout labelled 个人注册 and 法人注册.
 * The REGISTER_FLAG extra picks the starting tab, and the corporate tab is selected when it equals
 * CORPORATION.
 */
package com.wellarel.ui;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.wellarel.R;

import gov.valbenix.iam.tacsdk.api.UserType;

import unnamed.RegisterBindingBase;

public class RegisterActivity extends AppCompatActivity {

    public RegisterBindingBase binding;

    public Fragment natureFragment;
    public Fragment corpFragment;

    /**
     * 初始化 数据的绑定操作
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_register);

        binding.backButton.setOnClickListener(this::onBackClick);

        // getItem delegates to getFragment, so each page instance is cached in this activity's
        // fields.
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getFragment(position);
            }

            @Override
            public int getCount() {
                return 2;
            }
        };
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        // Tab titles are set after setupWithViewPager, which creates the tabs from the adapter;
        // before that call getTabAt would find no tabs.
        binding.tabLayout.getTabAt(0).setText("个人注册");
        binding.tabLayout.getTabAt(1).setText("法人注册");

        // getStringExtra is dereferenced directly, so the starting intent is expected to carry
        // REGISTER_FLAG.
        if (getIntent().getStringExtra("REGISTER_FLAG"). equals(UserType.CORPORATION .name())) {
            binding.tabLayout.getTabAt(1).select();
        }
    }

    /**
     *
     * 获取对应的 frg
     */
    public final Fragment getFragment(int position) {
        // Position 0 returns the nature form and every other position returns the corporate one;
        // each is created once and then reused.
        if (position == 0) {
            if (natureFragment == null) {
                natureFragment = new MsaNatureRegisterFragment();
            }
            return natureFragment;
        } else {
            if (corpFragment == null) {
                corpFragment = new MsaCorpRegisterFragment();
            }
            return corpFragment;
        }
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

}
