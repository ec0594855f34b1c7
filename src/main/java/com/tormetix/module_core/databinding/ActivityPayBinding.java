/*
 * Holds typed, non-null references to the views of the activity_pay layout and offers static ways
 * to get a bound instance. The inflate overloads inflate activity_pay through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view tree already inflated from
 * it; the overloads without a component parameter fill in DataBindingUtil's default component. The
 * constructor only stores the views it is given, so callers depend on the subclass passing each
 * view in the order of its parameters.
 */
package com.tormetix.module_core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.flexbox.FlexboxLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

/**
 * Abstract, so instances come only from a subclass built through the inflate and bind methods.
 */
public abstract class ActivityPayBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkboxAlipay;

  @NonNull
  public final CheckBox checkboxWxpay;

  @NonNull
  public final FlexboxLayout fl;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivOtherImage;

  @NonNull
  public final ImageView ivPayBack;

  @NonNull
  public final ImageView ivPayIntro;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llGoPay;

  @NonNull
  public final LinearLayout llSaveQrcode;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  @NonNull
  public final RelativeLayout rlAlipay;

  /**
   * The layout's root view, the same object as the _root handed to ViewDataBinding.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView tvConfirmPay;

  @NonNull
  public final TextView tvOtherStr;

  @NonNull
  public final TextView tvOtherStr2;

  @NonNull
  public final TextView tvPay1;

  @NonNull
  public final TextView tvPay2;

  @NonNull
  public final TextView tvPricePay;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 0.
   */
  public ActivityPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkboxAlipay,
      CheckBox checkboxWxpay,
      FlexboxLayout fl,
      ImageView ivClose,
      ImageView ivOtherImage,
      ImageView ivPayBack,
      ImageView ivPayIntro,
      LinearLayout llConfirm,
      LinearLayout llGoPay,
      LinearLayout llSaveQrcode,
      RelativeLayout rl1,
      RelativeLayout rl2,
      RelativeLayout rl3,
      RelativeLayout rl4,
      RelativeLayout rl5,
      RelativeLayout rlAlipay,
      RelativeLayout root,
      TextView tvConfirmPay,
      TextView tvOtherStr,
      TextView tvOtherStr2,
      TextView tvPay1,
      TextView tvPay2,
      TextView tvPricePay) {
    // The superclass keeps _root as the binding's root view and _localFieldCount as the number of
    // observable fields it may track.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxAlipay = checkboxAlipay;
    this.checkboxWxpay = checkboxWxpay;
    this.fl = fl;
    this.ivClose = ivClose;
    this.ivOtherImage = ivOtherImage;
    this.ivPayBack = ivPayBack;
    this.ivPayIntro = ivPayIntro;
    this.llConfirm = llConfirm;
    this.llGoPay = llGoPay;
    this.llSaveQrcode = llSaveQrcode;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.rlAlipay = rlAlipay;
    this.root = root;
    this.tvConfirmPay = tvConfirmPay;
    this.tvOtherStr = tvOtherStr;
    this.tvOtherStr2 = tvOtherStr2;
    this.tvPay1 = tvPay1;
    this.tvPay2 = tvPay2;
    this.tvPricePay = tvPricePay;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component; attachToRoot true adds the inflated tree to root,
    // false only uses root for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the root's layout params are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPayBinding bind(@NonNull View view) {
    // The view must be the root of an activity_pay tree; the default component is filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and returns the binding built for the
    // inflated root.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, ResourceIds.layout.activity_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPayBinding>inflateInternal(inflater, ResourceIds.layout.activity_pay, null, false, component);
  }

  @Nullable
  @Deprecated
  public static ActivityPayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the ViewDataBinding returned by the base bind, which is looked up by the
    // activity_pay layout id; the return is marked nullable.
    return (ActivityPayBinding)bind(component, view, ResourceIds.layout.activity_pay);
  }
}
