/*
 * Connects a MainActivities instance to its inflated layout. The constructor looks up seven views
 * by id and stores them in the activity's fields. It also routes clicks on the scan icon and the
 * count text to the activity's onClick. unbind reverses both steps. The two View fields keep the
 * clicked views so their listeners can be detached later. unbind may run only once, because the
 * second call finds target null and throws.
 */
package com.prividor.hst.module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.hst.R;

public class MainActivities_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  public MainActivities target;

  public View view2131296429;

  public View view2131296479;

  @UiThread
  public MainActivities_ViewBinding(final MainActivities target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout, so a layout that drops one
    // of these views fails at bind time rather than later.
    target.mainsWebview = Utils.findRequiredViewAsType(source, R.id.mains_webview, "field 'mainsWebview'", BridgeWebView.class);
    target.imgTest = Utils.findRequiredViewAsType(source, R.id.img_test, "field 'imgTest'", ImageView.class);
    target.layoutSplash = Utils.findRequiredViewAsType(source, R.id.layout_splash, "field 'layoutSplash'", RelativeLayout.class);
    target.imgSplash = Utils.findRequiredViewAsType(source, R.id.img_splash, "field 'imgSplash'", ImageView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = Utils.castView(view, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    view2131296479 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.fl_video  = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    // tv_count is looked up a second time here only to attach its click listener; the field was
    // already filled above.
    view = Utils.findRequiredView(source, R.id.tv_count, "method 'onClick'");
    view2131296429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MainActivities target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainsWebview = null;
    target.imgTest = null;
    target.layoutSplash = null;
    target.imgSplash = null;
    target.tv_count = null;
    target.iv_scan = null;
    target.fl_video = null;

    // Detaching the listeners keeps the views from calling into an activity whose bindings are
    // gone.
    view2131296429.setOnClickListener(null);
    this.view2131296429 = null;
    view2131296479.setOnClickListener(null);
    this.view2131296479 = null;
  }
}
