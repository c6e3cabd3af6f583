/*
 * Maps layout resource ids to the generated binding classes of this module. The static table turns
 * each of twenty layout resource ids into a local index from 1 to 20. getDataBinder looks up that
 * index, checks the root view's tag against the expected "layout/<name>_0" string and builds the
 * matching binding. Layout ids missing from the table give null. collectDependencies returns two
 * further mappers for the data binding framework to consult as well.
 */
package com.wellarel;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCorpForgetPwdBindingImpl;
import unnamed.ActivityLoginBindingImpl;
import unnamed.ActivityNaturaForgetPwdBindingImpl;
import unnamed.ActivityRegisterBindingImpl;
import unnamed.ActivityUserInfoBindingImpl;
import unnamed.CorpForgetPwdBinding;
import unnamed.CorpRegisterBinding;
import unnamed.DataBinderMapper;
import unnamed.FaceLayoutBinding;
import unnamed.FaceLevelBinding;
import unnamed.ForgetPwdBinding;
import unnamed.FragmentCorpForgetPwdHomeFrgBindingImpl;
import unnamed.FragmentLoginMainBindingImpl;
import unnamed.FragmentMsaCorpLoginBindingImpl;
import unnamed.FragmentMsaCorpProfileBindingImpl;
import unnamed.FragmentMsaModifyPhoneBindingImpl;
import unnamed.FragmentMsaNatureLoginBindingImpl;
import unnamed.FragmentMsaNatureProfileBindingImpl;
import unnamed.FragmentMsaNatureRegisterBindingImpl;
import unnamed.FragmentNatureForgetPwdByFaceFrgBindingImpl;
import unnamed.FragmentNatureForgetPwdByphoneFrgBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Capacity 20 matches the entries added below. SparseIntArray.get returns 0 for a missing key,
   * which is why the local indices start at 1: a result of 0 means the layout does not belong to
   * this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(20);

  static {
    // Each index must match a case in getDataBinder; a new layout needs both a put with the next
    // index and a matching case, or lookups for it end in null.
    layoutIds.put(R.layout.activity_auth_level, 1);
    layoutIds.put(R.layout.activity_corp_forget_pwd, 2);
    layoutIds.put(R.layout.activity_login, 3);
    layoutIds.put(R.layout.activity_natura_forget_pwd, 4);
    layoutIds.put(R.layout.activity_register, 5);
    layoutIds.put(R.layout.activity_user_info, 6);
    layoutIds.put(R.layout.fragment_corp_forget_pwd_by_face, 7);
    layoutIds.put(R.layout.fragment_corp_forget_pwd_home_frg, 8);
    layoutIds.put(R.layout.fragment_login_main, 9);
    layoutIds.put(R.layout.fragment_msa_corp_login, 10);
    layoutIds.put(R.layout.fragment_msa_corp_profile, 11);
    layoutIds.put(R.layout.fragment_msa_corp_register, 12);
    layoutIds.put(R.layout.fragment_msa_modify_phone, 13);
    layoutIds.put(R.layout.fragment_msa_nature_login, 14);
    layoutIds.put(R.layout.fragment_msa_nature_profile, 15);
    layoutIds.put(R.layout.fragment_msa_nature_register, 16);
    layoutIds.put(R.layout.fragment_nature_forget_pwd_by_face_frg, 17);
    layoutIds.put(R.layout.fragment_nature_forget_pwd_byphone_frg, 18);
    layoutIds.put(R.layout.fragment_nature_forget_pwd_home_frg, 19);
    layoutIds.put(R.layout.tacsdk_fragment_corp_forget_pwd_by_phone, 20);
  }

  /**
   * Called with one inflated root view; returns the binding for one of this module's layouts, or
   * null for any other layout id so the caller can try other mappers.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_login maps to 3, which selects the case expecting tag
    // "layout/activity_login_0"; an unknown id gives 0 and goes straight to the final null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A data binding layout puts a tag on its root, so a missing tag means the view was not
      // inflated from one; this throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's tag with the _0 suffix; any other tag throws
      // IllegalArgumentException naming the tag received.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_auth_level_0".equals(tag)) {
            // Binding class names do not always follow the layout name: cases 1, 7, 12, 19 and 20
            // build classes named differently, so trace a layout by its case rather than by name.
            return new FaceLevelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_auth_level is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_corp_forget_pwd_0".equals(tag)) {
            return new ActivityCorpForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_corp_forget_pwd is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_natura_forget_pwd_0".equals(tag)) {
            return new ActivityNaturaForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_natura_forget_pwd is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_register_0".equals(tag)) {
            return new ActivityRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_register is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_corp_forget_pwd_by_face_0".equals(tag)) {
            return new FaceLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corp_forget_pwd_by_face is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_corp_forget_pwd_home_frg_0".equals(tag)) {
            return new FragmentCorpForgetPwdHomeFrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corp_forget_pwd_home_frg is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_login_main_0".equals(tag)) {
            return new FragmentLoginMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_main is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_msa_corp_login_0".equals(tag)) {
            return new FragmentMsaCorpLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_corp_login is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_msa_corp_profile_0".equals(tag)) {
            return new FragmentMsaCorpProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_corp_profile is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_msa_corp_register_0".equals(tag)) {
            return new CorpRegisterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_corp_register is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_msa_modify_phone_0".equals(tag)) {
            return new FragmentMsaModifyPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_modify_phone is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_msa_nature_login_0".equals(tag)) {
            return new FragmentMsaNatureLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_nature_login is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_msa_nature_profile_0".equals(tag)) {
            return new FragmentMsaNatureProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_nature_profile is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_msa_nature_register_0".equals(tag)) {
            return new FragmentMsaNatureRegisterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_msa_nature_register is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_nature_forget_pwd_by_face_frg_0".equals(tag)) {
            return new FragmentNatureForgetPwdByFaceFrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nature_forget_pwd_by_face_frg is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_nature_forget_pwd_byphone_frg_0".equals(tag)) {
            return new FragmentNatureForgetPwdByphoneFrgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nature_forget_pwd_byphone_frg is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_nature_forget_pwd_home_frg_0".equals(tag)) {
            return new ForgetPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_nature_forget_pwd_home_frg is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/tacsdk_fragment_corp_forget_pwd_by_phone_0".equals(tag)) {
            return new CorpForgetPwdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for tacsdk_fragment_corp_forget_pwd_by_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table; null tells the caller this mapper does
    // not own the layout.
    return null;
  }

  /**
   * No binding is ever built here: a known layout id with a non-empty array only has the first
   * view's tag checked, throwing if it is absent, and every path returns null.
   */
  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent component, View[] views, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Null or empty arrays return before views[0] is read, so there is no out-of-bounds access.
      if (views == null || views.length == 0) return null;
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Builds a new list with two new mapper instances on each call, in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.jalnovia.tac_module_base_ui.DataBinderMapperImpl());
    return result;
  }
}
