/*
 * Holds the cancel-account notice's views for direct access; the constructor stores each passed
 * view once in a final field.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the cancel-account notice (activity_cancel_account_pre): the notice texts, the
 * agreement check box and line, and the confirm button.
 */
public abstract class CancelAccountPreBinding extends ViewDataBinding {
   public final CheckBox cancelCheckCb;
   public final LinearLayout rootLayout;
   public final TextView tvAgreement;
   public final TextView tvConfirmCancel;
   public final TextView tvContent;
   public final TextView tvTip;

   /**
    * The TextViews map by position: first to tvAgreement, second to tvConfirmCancel, third to
    * tvContent and fourth to tvTip. Changing the argument order silently rebinds them.
    */
   public CancelAccountPreBinding(View root, CheckBox checkBox, LinearLayout linearLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
      super(null, root, 0);
      this.cancelCheckCb = checkBox;
      this.rootLayout = linearLayout;
      this.tvAgreement = firstTextView;
      this.tvConfirmCancel = secondTextView;
      this.tvContent = thirdTextView;
      this.tvTip = fourthTextView;
   }
}
