/*
 * Holds typed references for the trail web layout: a frame container and the top coordinator view,
 * both assigned once in the constructor. The inflate and bind factories without a component fetch
 * the default one and delegate to the deprecated forms. Those forms hand this layout's resource id
 * to the data binding runtime to build the concrete subclass.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public abstract class ActivityWebTrailBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flWebBox;

  /**
   * The top view; the subclass fills it from slot 0, the same view the base class holds as its
   * root.
   */
  @NonNull
  public final CoordinatorLayout root;

  public ActivityWebTrailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flWebBox, CoordinatorLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flWebBox = flWebBox;
    this.root = root;
  }

  @NonNull
  public static ActivityWebTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebTrailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebTrailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWebTrailBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_trail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebTrailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The detached case, with a null parent and false.
    return ViewDataBinding.<ActivityWebTrailBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_trail, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityWebTrailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast result is marked nullable, unlike the inflate forms.
    return (ActivityWebTrailBinding)bind(component, view, ResourceIds.layout.activity_web_trail);
  }
}
