/*
 * Holds the settings screen's views for direct access; the constructor stores each passed view
 * once in a final field.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the settings screen (activity_me_setting): seven rows, the phone and version lines and
 * the logout button.
 */
public abstract class MeSettingBinding extends ViewDataBinding {
   public final LinearLayout ll1;
   public final LinearLayout ll2;
   public final LinearLayout ll3;
   public final LinearLayout ll4;
   public final LinearLayout ll5;
   public final LinearLayout ll6;
   public final LinearLayout ll7;
   public final LinearLayout rootLayout;
   public final TextView tvPhone;
   public final TextView tvExit;
   public final TextView tvVersion;

   /**
    * Eight LinearLayouts arrive in order: the first seven become ll1 to ll7 and the eighth becomes
    * rootLayout. The TextViews map as first to tvPhone, second to tvExit and third to tvVersion.
    */
   public MeSettingBinding(View root, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout, LinearLayout eighthLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
      super(null, root, 0);
      this.ll1 = firstLayout;
      this.ll2 = secondLayout;
      this.ll3 = thirdLayout;
      this.ll4 = fourthLayout;
      this.ll5 = fifthLayout;
      this.ll6 = sixthLayout;
      this.ll7 = seventhLayout;
      this.rootLayout = eighthLayout;
      this.tvPhone = firstTextView;
      this.tvExit = secondTextView;
      this.tvVersion = thirdTextView;
   }
}
