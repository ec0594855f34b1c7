/*
 * Holds the cancel-account code screen's views for direct access; the constructor stores each
 * passed view once in a final field.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the cancel-account code screen (activity_cancel_account): four code boxes, the phone
 * line, the resend button and the confirm button.
 */
public abstract class CancelAccountBinding extends ViewDataBinding {
   public final EditText etCode1;
   public final EditText etCode2;
   public final EditText etCode3;
   public final EditText etCode4;
   public final LinearLayout rootLayout;
   public final TextView tvConfirmCancel;
   public final TextView tvPhone;
   public final TextView tvVcodeTime;
   public final View viewUpSi;

   /**
    * The four EditTexts map in order to etCode1 through etCode4. The three TextViews map in order
    * to tvConfirmCancel, tvPhone and tvVcodeTime. extraView, the last argument, becomes viewUpSi.
    */
   public CancelAccountBinding(View root, EditText firstEditText, EditText secondEditText, EditText thirdEditText, EditText fourthEditText, LinearLayout linearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, View extraView) {
      super(null, root, 0);
      this.etCode1 = firstEditText;
      this.etCode2 = secondEditText;
      this.etCode3 = thirdEditText;
      this.etCode4 = fourthEditText;
      this.rootLayout = linearLayout;
      this.tvConfirmCancel = firstTextView;
      this.tvPhone = secondTextView;
      this.tvVcodeTime = thirdTextView;
      this.viewUpSi = extraView;
   }
}
