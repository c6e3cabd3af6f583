/*
 * Opens the web page given by the url extra in a BridgeWebView, with the title extra shown as the
 * title; ViewClick finishes the activity.
 */
package com.prividor.hst.module;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prividor.hst.R;
import com.prividor.hst.module.base.BaseActivity;

/**
 * 隐私政策 / 用户协议页面：extras url、title
 */
public class UserNoticeActivity extends BaseActivity {
    public BridgeWebView userWebview;
    public TextView tvTitle;
    public ImageView imgBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_notice);
        ButterKnife.bind(this);
        tvTitle.setText(getIntent().getStringExtra("title"));
        // No loading image is passed, so nothing is hidden when the page finishes loading.
        // setupWebView also makes this view BaseActivity's webView.
        setupWebView(userWebview, getIntent().getStringExtra("url"), this, null);
    }

    /**
     * Any view wired to this method closes the page.
     */
    public void ViewClick(View view) {
        finish();
    }
}
