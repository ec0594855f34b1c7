/*
 * Holds typed references to the root and the web box container of the activity_web layout, and
 * creates bound instances. The inflate overloads inflate activity_web through inflateInternal and
 * the bind overloads wrap an already inflated tree; the shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

/**
 * Abstract; instances come from a subclass through inflate or bind.
 */
public abstract class ActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebBox;

  /**
   * The layout's root, the same view passed as _root, typed as LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebBox,
      LinearLayout root) {
    // ViewDataBinding keeps _root as the binding's root and _localFieldCount as the number of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebBox = flWebBox;
    this.root = root;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so root layout params are not resolved against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_web.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates via DataBindingUtil and returns the binding created for the new
    // root.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, ResourceIds.layout.activity_web, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityWebBinding>inflateInternal(inflater, ResourceIds.layout.activity_web, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result, looked up by the activity_web layout id, which may be null.
    return (ActivityWebBinding)bind(component, view, ResourceIds.layout.activity_web);
  }
}
