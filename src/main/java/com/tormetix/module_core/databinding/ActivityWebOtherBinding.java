/*
 * Holds typed, non-null references to the views of the activity_web_other layout and creates bound
 * instances. The inflate overloads inflate activity_web_other through inflateInternal, the bind
 * overloads wrap a tree already inflated from it, and the overloads without a component fill in
 * DataBindingUtil's default. The constructor stores its arguments as given, so the subclass must
 * pass each view at its matching parameter.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

/**
 * Abstract; instances come from a subclass via inflate or bind.
 */
public abstract class ActivityWebOtherBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomSheet;

  /**
   * Typed as plain View, so any widget class fits but only View methods are available.
   */
  @NonNull
  public final View btIcon;

  /**
   * Also a plain View, with the same limit as btIcon.
   */
  @NonNull
  public final View dl;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final FrameLayout flWebBox;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * The layout's root, the same view passed as _root, typed as CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final TextView tvCancel;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityWebOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomSheet,
      View btIcon,
      View dl,
      FrameLayout flMask,
      FrameLayout flWebBox,
      LinearLayout ll,
      LinearLayout ll1,
      LinearLayout ll2,
      LinearLayout ll3,
      CoordinatorLayout root,
      TextView tvCancel) {
    // ViewDataBinding stores _root as the binding root and _localFieldCount as the number of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSheet = bottomSheet;
    this.btIcon = btIcon;
    this.dl = dl;
    this.flMask = flMask;
    this.flWebBox = flWebBox;
    this.ll = ll;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.root = root;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityWebOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout params are not resolved.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWebOtherBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_web_other.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWebOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding built for the new
    // root.
    return ViewDataBinding.<ActivityWebOtherBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_other, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWebOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityWebOtherBinding>inflateInternal(inflater, ResourceIds.layout.activity_web_other, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityWebOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base bind result, looked up by the activity_web_other layout id; the return is
    // marked nullable.
    return (ActivityWebOtherBinding)bind(component, view, ResourceIds.layout.activity_web_other);
  }
}
