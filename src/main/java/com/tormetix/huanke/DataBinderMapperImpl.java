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

/**
 * Maps this module's layout resource ids to binding classes, and returns null for layouts it does
 * not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean the layout is not one of these.
   */
  private static final int LAYOUT_ACTIVITYAI = 1;

  private static final int LAYOUT_ACTIVITYINFO = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYSPLASH = 5;

  private static final int LAYOUT_ACTIVITYVCODE = 6;

  /**
   * Sized for the six entries added below. Adding a layout needs a new constant, a put here and a
   * case in getDataBinder.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai, LAYOUT_ACTIVITYAI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info, LAYOUT_ACTIVITYINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vcode, LAYOUT_ACTIVITYVCODE);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Unknown ids come back as 0 and fall through to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag names the layout file and its resource qualifier, and it picks the binding class.
      // An inflated layout without it cannot be mapped.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAI: {
          if ("layout/activity_ai_0".equals(tag)) {
            // The count is the number of bound views in the layout. Each array index is a fixed
            // view slot and must match the cast used in the constructor call, with slot 0 as the
            // root.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 2, null, PageFrameBinding.viewsWithIds);
            PageFrameBinding binding = new PageFrameBinding(view, (FrameLayout) bindings[1], (LinearLayout) bindings[0]);
            // With all bits set, every binding counts as dirty, so the first pass evaluates all of
            // them.
            binding.dirtyFlags = -1L;
            // The layout tag has been used up. Clearing it stops the root from being mapped again.
            binding.rootLayout.setTag(null);
            // Attaches the binding to its root view so it can be looked up from that view later.
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_ai is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFO: {
          if ("layout/activity_info_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, ProfileEditBinding.viewsWithIds);
            ProfileEditBinding binding = new ProfileEditBinding(view, (EditText) bindings[4],
                (ShapeableImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[0],
                (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // This is the wide-screen variant of the same layout. It fills the same ten slots but
          // builds a different binding class.
          if ("layout-sw600dp/activity_info_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 10, null, ProfileEditAltBinding.viewsWithIds);
            ProfileEditAltBinding binding = new ProfileEditAltBinding(view, (EditText) bindings[4],
                (ShapeableImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
                (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[0],
                (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 5, null, CheckBoxItemBinding.viewsWithIds);
            CheckBoxItemBinding binding = new CheckBoxItemBinding(view, (CheckBox) bindings[3],
                (EditText) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0],
                (TextView) bindings[4]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 22, null, OnboardingBinding.viewsWithIds);
            OnboardingBinding binding = new OnboardingBinding(view, (DotsIndicator) bindings[20],
                (TextView) bindings[21], (ImageView) bindings[4], (ImageView) bindings[7],
                (ImageView) bindings[10], (ImageView) bindings[13], (LinearLayout) bindings[17],
                (LinearLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[9],
                (LinearLayout) bindings[12], (LottieAnimationView) bindings[16], (LinearLayout) bindings[1],
                (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[8],
                (TextView) bindings[11], (TextView) bindings[14], (ViewPager2) bindings[19]);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 3, null, PanelBinding.viewsWithIds);
            PanelBinding binding = new PanelBinding(view, (LinearLayout) bindings[1],
                (LinearLayout) bindings[0], (TextView) bindings[2]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVCODE: {
          if ("layout/activity_vcode_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, LoginFormBinding.viewsWithIds);
            LoginFormBinding binding = new LoginFormBinding(view, (EditText) bindings[3],
                (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6],
                (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
                (View) bindings[7]);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for activity_vcode is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked before views[0] is read, so an empty array yields null instead of an index error.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only known layouts require a tag. None of them is bound from several root views, so this
    // overload always ends with null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module1_coursecenter.DataBinderMapperImpl());
    result.add(new com.tormetix.module2_cytalia.DataBinderMapperImpl());
    result.add(new com.tormetix.module3_selfimprove.DataBinderMapperImpl());
    result.add(new com.tormetix.module4_me.DataBinderMapperImpl());
    result.add(new com.tormetix.module5_ai.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
