/*
 * Keeps direct references to the main screen's views so other code reaches them without lookups:
 * the constructor receives the inflated root and each child view in a fixed order, and stores each
 * one once in a final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding of main (MainActivity): the onboarding guide (indicator, exit, pager, skip), the four
 * bottom tabs, the star animation and the content root.
 */
public abstract class MainBinding extends ViewDataBinding {
  public final DotsIndicator indicator;

  /**
   * This field is typed TextView and is filled from paramTextView1, the first TextView argument.
   */
  public final TextView ivGuideExit;

  /**
   * Each of the four tabs has an ImageView, a TextView and a LinearLayout that share its number.
   */
  public final ImageView ivTab1;

  public final ImageView ivTab2;

  public final ImageView ivTab3;

  public final ImageView ivTab4;

  public final LinearLayout llGuide;

  public final LinearLayout llTab1;

  public final LinearLayout llTab2;

  public final LinearLayout llTab3;

  public final LinearLayout llTab4;

  public final LottieAnimationView loStar;

  public final LinearLayout root;

  public final TextView tvJump;

  public final TextView tvTab1;

  public final TextView tvTab2;

  public final TextView tvTab3;

  public final TextView tvTab4;

  public final ViewPager2 vp;

  /**
   * Arguments are positional. The six LinearLayouts become llGuide, llTab1 to llTab4 and then
   * root. The six TextViews become ivGuideExit, tvJump and tvTab1 to tvTab4. Swapping two
   * arguments of one type still compiles but binds the wrong views.
   */
  public MainBinding(View paramView, DotsIndicator paramDotsIndicator, TextView paramTextView1, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, LottieAnimationView paramLottieAnimationView, LinearLayout paramLinearLayout6, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, ViewPager2 paramViewPager2) {
    // Passes no binding component and zero observable fields to ViewDataBinding.
    super(null, paramView, 0);
    this.indicator = paramDotsIndicator;
    this.ivGuideExit = paramTextView1;
    this.ivTab1 = paramImageView1;
    this.ivTab2 = paramImageView2;
    this.ivTab3 = paramImageView3;
    this.ivTab4 = paramImageView4;
    this.llGuide = paramLinearLayout1;
    this.llTab1 = paramLinearLayout2;
    this.llTab2 = paramLinearLayout3;
    this.llTab3 = paramLinearLayout4;
    this.llTab4 = paramLinearLayout5;
    this.loStar = paramLottieAnimationView;
    // root comes from the sixth LinearLayout argument, passed after the Lottie view, and is held
    // apart from the paramView given to super.
    this.root = paramLinearLayout6;
    this.tvJump = paramTextView2;
    this.tvTab1 = paramTextView3;
    this.tvTab2 = paramTextView4;
    this.tvTab3 = paramTextView5;
    this.tvTab4 = paramTextView6;
    this.vp = paramViewPager2;
  }
}
