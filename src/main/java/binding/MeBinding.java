/*
 * Holds the "me" tab's views for direct access; the constructor stores each passed view once in a
 * final field and hands the root to ViewDataBinding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the "me" tab (fragment_me): avatar, name and counters, the menu rows and the refresh
 * layout at the root.
 */
public abstract class MeBinding extends ViewDataBinding {
   public final ShapeableImageView ivMeAvatar;
   public final LinearLayout ll0;
   public final LinearLayout ll1;
   public final LinearLayout ll2;
   public final LinearLayout ll3;
   public final LinearLayout llDiamond;
   public final LinearLayout llStar;
   public final RelativeLayout rl1;
   public final McSwipeRefreshLayout refreshLayout;
   public final TextView tvDiamond;
   public final TextView tvNickname;
   public final TextView tvIntegral;
   /**
    * vReport, vShare and vStarRank are typed as plain View, so only View methods are available on
    * them without a cast.
    */
   public final View vReport;
   public final View vShare;
   public final View vStarRank;

   /**
    * The six LinearLayouts go in order to ll0 through ll3, then llDiamond and llStar. The
    * TextViews go to tvDiamond, tvNickname and tvIntegral, and the plain Views to vReport, vShare
    * and vStarRank. Same-typed arguments swapped still compile but bind the wrong views.
    */
   public MeBinding(View root, ShapeableImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, RelativeLayout relativeLayout, McSwipeRefreshLayout refreshLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, View firstView, View secondView, View thirdView) {
      super(null, root, 0);
      this.ivMeAvatar = imageView;
      this.ll0 = firstLayout;
      this.ll1 = secondLayout;
      this.ll2 = thirdLayout;
      this.ll3 = fourthLayout;
      this.llDiamond = fifthLayout;
      this.llStar = sixthLayout;
      this.rl1 = relativeLayout;
      this.refreshLayout = refreshLayout;
      this.tvDiamond = firstTextView;
      this.tvNickname = secondTextView;
      this.tvIntegral = thirdTextView;
      this.vReport = firstView;
      this.vShare = secondView;
      this.vStarRank = thirdView;
   }
}
