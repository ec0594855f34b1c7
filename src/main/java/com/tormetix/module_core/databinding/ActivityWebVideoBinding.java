/*
 * Holds typed references for the video web layout: a frame container, a back image and the top
 * coordinator view, all final and assigned in the constructor. The factories without a component
 * use the default component and delegate to the deprecated forms. Those forms pass this layout's
 * resource id to the data binding runtime, which returns the concrete subclass.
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

public abstract class ActivityWebVideoBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebBox;

  @NonNull
  public final ImageView ivBack;

  /**
   * The top view, filled from slot 0; the base class holds the same view as its root.
   */
  @NonNull
  public final CoordinatorLayout root;

  public ActivityWebVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebBox, ImageView ivBack, CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebBox = flWebBox;
    this.ivBack = ivBack;
    this.root = root;
  }

  @NonNull
  public static ActivityWebVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebVideoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebVideoBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_video, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached case of the four-argument form.
    return ViewDataBinding.<ActivityWebVideoBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_video, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityWebVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base result to this type; the return is marked nullable.
    return (ActivityWebVideoBinding)bind(component, view, ResourceIds.layout.activity_web_video);
  }
}
