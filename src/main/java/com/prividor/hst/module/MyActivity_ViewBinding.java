/*
 * Wires a MyActivity instance to its inflated layout. The constructor fills the activity's view
 * fields by id and attaches debouncing click listeners to five views, all forwarding to btnClick.
 * unbind nulls those fields and detaches the listeners. Each clickable view is kept in its own
 * field only so that unbind can reach it again. Lookups throw if an id is missing from the layout,
 * and unbind throws if called after the bindings were already cleared.
 */
package com.prividor.hst.module;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.lzyzsd.jsbridge.BridgeWebView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prividor.hst.R;

public class MyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  public MyActivity target;

  public View rbBackView;
  public View layoutCloseView;
  public View layoutDialogView;
  public View ivCloseView;
  public View msgView;

  @UiThread
  public MyActivity_ViewBinding(final MyActivity target, View source){
    this.target = target;

    View view;
    target.myWebview = Utils.findRequiredViewAsType(source, R.id.my_webview, "field 'myWebview'", BridgeWebView.class);
    target.imgBitmap = Utils.findRequiredViewAsType(source, R.id.img_bitmap, "field 'imgBitmap'", ImageView.class);
    // rb_back and iv_close are stored as plain View without a cast, matching their field types.
    // The other clickable layouts are cast to LinearLayout and fail at bind time if the layout
    // uses another class.
    view = Utils.findRequiredView(source, R.id.rb_back, "field 'rbBack' and method 'btnClick'");
    target.rbBack = view;
    rbBackView = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, so a double tap on
    // back or close runs btnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_close, "field 'layoutClose' and method 'btnClick'");
    target.layoutClose = Utils.castView(view, R.id.layout_close, "field 'layoutClose'", LinearLayout.class);
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_dialog, "field 'layoutDialog' and method 'btnClick'");
    target.layoutDialog = Utils.castView(view, R.id.layout_dialog, "field 'layoutDialog'", LinearLayout.class);
    layoutDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    target.ll_tool= Utils.findRequiredViewAsType(source, R.id.ll_tool, "field 'll_tool'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'btnClick'");
    target.iv_close=view;
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });
    target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'fl_video'", FrameLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The message view has no field on the activity; it is looked up only to route its clicks to
    // btnClick.
    view = Utils.findRequiredView(source, R.id.message, "method 'btnClick'");
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.btnClick(view);
      }
    });

  }

  @Override
  public void unbind() {
    MyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebview = null;
    target.imgBitmap = null;
    target.rbBack = null;

    target.layoutClose = null;
    target.layoutDialog = null;
    target.ll_tool = null;
    target.iv_close = null;
    target.rl_top=null;
    target.fl_video=null;
    target.title=null;

    // Listeners are removed so these views no longer call into the released activity.
    rbBackView.setOnClickListener(null);
    rbBackView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
    layoutDialogView.setOnClickListener(null);
    layoutDialogView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    msgView.setOnClickListener(null);
    msgView = null;
  }
}
