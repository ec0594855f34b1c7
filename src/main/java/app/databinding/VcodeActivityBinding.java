/*
 * Carries final references to the views of an inflated code-entry layout, each assigned once in
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of vcode_activity (VcodeActivity): the four code boxes, root, phone text, resend
 * button and the tap area that reopens the keyboard.
 */
public abstract class VcodeActivityBinding extends ViewDataBinding {
  public final EditText etCode1;

  public final EditText etCode2;

  public final EditText etCode3;

  public final EditText etCode4;

  public final LinearLayout rootLayout;

  public final TextView tvPhone;

  public final TextView tvVcodeTime;

  public final View viewUpSi;

  /**
   * The four EditTexts fill etCode1 to etCode4 in order and the two TextViews fill tvPhone then
   * tvVcodeTime; the compiler cannot tell same-typed arguments apart, so callers must keep this
   * order.
   */
  public VcodeActivityBinding(View paramView, EditText paramEditText1, EditText paramEditText2, EditText paramEditText3, EditText paramEditText4, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, View paramView1) {
    super(null, paramView, 0);
    this.etCode1 = paramEditText1;
    this.etCode2 = paramEditText2;
    this.etCode3 = paramEditText3;
    this.etCode4 = paramEditText4;
    this.rootLayout = paramLinearLayout;
    this.tvPhone = paramTextView1;
    this.tvVcodeTime = paramTextView2;
    this.viewUpSi = paramView1;
  }
}
