/*
 * Binds a UserNoticeActivity to its layout. The constructor stores the bridge web view, the title
 * text and the back image in the activity's fields, and sends debounced back-image clicks to
 * ViewClick. unbind nulls those fields and detaches the listener. The single View field keeps the
 * back image so unbind can reach it.
 */
package com.prividor.hst.module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.hst.R;

public class UserNoticeActivity_ViewBinding implements Unbinder {

    /**
     * Null after unbind; a second unbind throws instead of clearing again.
     */
    public UserNoticeActivity target;

    public View view2131296467;

    @UiThread
    public UserNoticeActivity_ViewBinding(final UserNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.userWebview = Utils.findRequiredViewAsType(source, R.id.user_notice_webview, "field 'userWebview'", BridgeWebView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_mine_notice_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.img_user_notice_back, "field 'imgBack' and method 'ViewClick'");
        // The back view must be an ImageView; castView fails with the field description if the
        // layout gives it another type.
        target.imgBack = Utils.castView(view, R.id.img_user_notice_back, "field 'imgBack'", ImageView
            .class);
        view2131296467 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserNoticeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.userWebview = null;
        target.tvTitle = null;
        target.imgBack = null;

        view2131296467.setOnClickListener(null);
        this.view2131296467 = null;
    }
}
