/*
 * Maps layout resource ids and root view tags to generated binding classes for six layouts. A
 * static table turns each resource id into a private constant from 1 to 6. getDataBinder switches
 * on that constant, checks the root view's tag and creates the matching binding, while getLayoutId
 * reads the same tag strings the other way. Layouts outside the table give null or 0, and
 * collectDependencies returns the library and feature module mappers.
 */
package com.tormetix.huanke;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import java.util.ArrayList;
import java.util.List;

import app.databinding.PageFrameBinding;
import app.databinding.ProfileEditBinding;
import app.databinding.ProfileEditAltBinding;
import app.databinding.CheckBoxItemBinding;
import app.databinding.OnboardingBinding;
import app.databinding.PanelBinding;
import app.databinding.LoginFormBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can mean
   * "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYAI = 1;

  private static final int LAYOUT_ACTIVITYINFO = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVCODE = 6;

  /**
   * Filled once in the static block with six entries, which matches the initial capacity, so the
   * array never has to grow.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.baseview, LAYOUT_ACTIVITYAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.info_activity, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_activity, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.panel_base, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.vcode_activity, LAYOUT_ACTIVITYVCODE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a view inflated from info_activity gives 2 here, while an id from another module
    // gives 0 and the method falls through to null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the resource folder and the layout, so one layout id can resolve to
      // different bindings; an untagged root cannot be matched and throws instead of returning
      // null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAI: {
          if ("layout/baseview_0".equals(tag)) {
            return PageFrameBinding.create(view);
          }
          // A known layout with an unexpected tag, such as "layout/baseview_1", is an error rather
          // than a null result.
          throw new IllegalArgumentException("The tag for baseview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/info_activity_0".equals(tag)) {
            return ProfileEditBinding.create(view);
          }
          // Only info_activity has a second variant. With id 2 and tag
          // "layout-sw600dp/info_activity_0", the first check fails and this branch returns
          // ProfileEditAltBinding.
          if ("layout-sw600dp/info_activity_0".equals(tag)) {
            return ProfileEditAltBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for info_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/login_activity_0".equals(tag)) {
            return CheckBoxItemBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for login_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/main_0".equals(tag)) {
            return OnboardingBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/panel_base_0".equals(tag)) {
            return PanelBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for panel_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVCODE: {
          if ("layout/vcode_activity_0".equals(tag)) {
            return LoginFormBinding.create(view);
          }
          throw new IllegalArgumentException("The tag for vcode_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the table, since the switch covers every value the table
    // can hold.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no root to inspect, so null is returned before any lookup.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known id an untagged first view throws; every
      // other path returns null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: a known root tag gives its layout id, anything else gives 0.
   */
  @Override
  public final int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Both info_activity tags give the same resource id, so this direction loses which variant was
    // inflated.
    switch (tag) {
      case "layout/baseview_0": return R.layout.baseview;
      case "layout/info_activity_0":
      case "layout-sw600dp/info_activity_0": return R.layout.info_activity;
      case "layout/login_activity_0": return R.layout.login_activity;
      case "layout/main_0": return R.layout.main;
      case "layout/panel_base_0": return R.layout.panel_base;
      case "layout/vcode_activity_0": return R.layout.vcode_activity;
      default: return 0;
    }
  }

  /**
   * These bindings hold no variables, so only BR id 0 (_all) has a name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The AI module's mapper serves a layout nothing inflates, so it is not added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The library's base adapters mapper comes first, then five module mappers; a new list with
    // new instances is built on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module1_coursecenter.DataBinderMapperImpl());
    result.add(new com.tormetix.module2_cytalia.DataBinderMapperImpl());
    result.add(new com.tormetix.module3_selfimprove.DataBinderMapperImpl());
    result.add(new com.tormetix.module4_me.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
