/*
 * Abstract data-binding class for the activity_choose layout, holding the eight views given ids
 * there, from the close icon and confirm row to the scroll view and tab strip. The short inflate
 * and bind overloads hand DataBindingUtil's default component to the deprecated overloads, which
 * inflate or bind with ResourceIds.layout.activity_choose.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import com.google.android.material.tabs.TabLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public abstract class ActivityChooseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llPhase;

  @NonNull
  public final LinearLayout llSubject;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityChooseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose,
      LinearLayout llConfirm,
      LinearLayout llContainer,
      LinearLayout llPhase,
      LinearLayout llSubject,
      NestedScrollView nsv,
      RelativeLayout root,
      TabLayout tabLayout) {
    // The view parameters come in field-name order, so a subclass must cast its bindings slots in
    // this same order.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llConfirm = llConfirm;
    this.llContainer = llContainer;
    this.llPhase = llPhase;
    this.llSubject = llSubject;
    this.nsv = nsv;
    this.root = root;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to layout inflation; with attachToRoot true, the inflated
    // view is added to root.
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, ResourceIds.layout.activity_choose, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params of the XML root element are not applied.
    return ViewDataBinding.<ActivityChooseBinding>inflateInternal(inflater, ResourceIds.layout.activity_choose, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityChooseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up the binding for this layout id on the view, and the result is cast to
    // this type.
    return (ActivityChooseBinding)bind(component, view, ResourceIds.layout.activity_choose);
  }
}
