/*
 * Keeps the views of an inflated login layout as final fields set once by the constructor, for the
 * activity to read directly.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of login_activity (LoginActivity): agreement checkbox, phone field, send-code button,
 * root and agreement text.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
  public final CheckBox agreementCheck;

  public final EditText etPhone;

  public final ImageView imgLoginBtn;

  public final LinearLayout rootLayout;

  public final TextView tvAgreement;

  public LoginActivityBinding(View paramView, CheckBox paramCheckBox, EditText paramEditText, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView) {
    // Passes no binding component, the root view and zero observed fields, so this binding tracks
    // no observable data and only carries view references.
    super(null, paramView, 0);
    this.agreementCheck = paramCheckBox;
    this.etPhone = paramEditText;
    this.imgLoginBtn = paramImageView;
    this.rootLayout = paramLinearLayout;
    this.tvAgreement = paramTextView;
  }
}
