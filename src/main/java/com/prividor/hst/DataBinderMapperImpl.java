/*
 * Maps layout resource ids to data-binding classes for this module, which knows only the
 * activity_aplash layout. It also lists three library mappers as dependencies for other layouts.
 * getDataBinder translates the resource id through layoutIdMap to a local constant, checks the
 * root view's tag, and builds ActivityAplashBindingImpl only for the expected tag. An unknown
 * layout yields null.
 */
package com.prividor.hst;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityAplashBindingImpl;
import unnamed.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for an absent key, and 0 is read
   * below as "not this module's layout".
   */
  private static final int LAYOUT_ACTIVITYAPLASH = 1;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.activity_aplash, LAYOUT_ACTIVITYAPLASH);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalnovia.tac_module_base_ui.DataBinderMapperImpl());
    result.add(new com.wellarel.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.activity_aplash maps to 1 and passes the > 0 check, while any other id
    // gives 0 and falls through to null.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPLASH: {
          // The tag names the layout variant that inflated the view; a different tag throws
          // instead of binding the wrong view tree.
          if("layout/activity_aplash_0".equals(tag)) {
            return new ActivityAplashBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_aplash is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For multi-root layouts, a known layout is only checked for a tag here; no binding is built
    // and null is returned.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
