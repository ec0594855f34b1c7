/*
 * Abstract data-binding class for the activity_ai_ground layout. It holds the three views given
 * ids there, and its static factories inflate or bind that layout. The short inflate and bind
 * overloads pass DataBindingUtil's default component to the deprecated ones, which call
 * inflateInternal or bind with the layout id; ActivityAiGroundBindingImpl is the subclass shown.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public abstract class ActivityAiGroundBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebBox;

  @NonNull
  public final ImageView ivBack;

  /**
   * The Impl fills this from bindings slot 0, the root view itself, so it refers to the same view
   * as getRoot().
   */
  @NonNull
  public final CoordinatorLayout root;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityAiGroundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebBox,
      ImageView ivBack,
      CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebBox = flWebBox;
    this.ivBack = ivBack;
    this.root = root;
  }

  @NonNull
  public static ActivityAiGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes on the component set through DataBindingUtil.setDefaultComponent, if any.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiGroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiGroundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to layout inflation; with attachToRoot true, the inflated
    // view is added to root.
    return ViewDataBinding.<ActivityAiGroundBinding>inflateInternal(inflater, ResourceIds.layout.activity_ai_ground, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAiGroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout params of the XML root element are not applied.
    return ViewDataBinding.<ActivityAiGroundBinding>inflateInternal(inflater, ResourceIds.layout.activity_ai_ground, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityAiGroundBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiGroundBinding)bind(component, view, ResourceIds.layout.activity_ai_ground);
  }
}
