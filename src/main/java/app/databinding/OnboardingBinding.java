/*
 * Binds an inflated layout of twenty-one id-mapped views, among them a ViewPager2, a DotsIndicator
 * and a LottieAnimationView, to the inherited fields, and tracks pending work in one dirty flag.
 * Only create builds it: it maps views into slots, tags the root and queues a rebind through
 * invalidateAll. Since the binding holds no variables, executeBindings only clears the flag and
 * setVariable accepts any id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

public final class OnboardingBinding extends MainBinding {
  /**
   * Twenty-one view ids mapped to slots 1 to 21; slot 0 is not listed.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131231290, 1);
    viewIdMap.put(2131230967, 2);
    viewIdMap.put(2131231128, 3);
    viewIdMap.put(2131231063, 4);
    viewIdMap.put(2131231523, 5);
    viewIdMap.put(2131231129, 6);
    viewIdMap.put(2131231064, 7);
    viewIdMap.put(2131231524, 8);
    viewIdMap.put(2131231130, 9);
    viewIdMap.put(2131231065, 10);
    viewIdMap.put(2131231525, 11);
    viewIdMap.put(2131231131, 12);
    viewIdMap.put(2131231066, 13);
    viewIdMap.put(2131231526, 14);
    viewIdMap.put(2131231112, 15);
    viewIdMap.put(2131231132, 16);
    viewIdMap.put(2131231111, 17);
    viewIdMap.put(2131231493, 18);
    viewIdMap.put(2131231569, 19);
    viewIdMap.put(2131230906, 20);
    viewIdMap.put(2131231026, 21);
  }
  
  public OnboardingBinding(View paramView, DotsIndicator paramDotsIndicator, TextView paramTextView1, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, LottieAnimationView paramLottieAnimationView, LinearLayout paramLinearLayout6, TextView paramTextView2, TextView paramTextView3, TextView paramTextView4, TextView paramTextView5, TextView paramTextView6, ViewPager2 paramViewPager2) {
    super(paramView, paramDotsIndicator, paramTextView1, paramImageView1, paramImageView2, paramImageView3, paramImageView4, paramLinearLayout1, paramLinearLayout2, paramLinearLayout3, paramLinearLayout4, paramLinearLayout5, paramLottieAnimationView, paramLinearLayout6, paramTextView2, paramTextView3, paramTextView4, paramTextView5, paramTextView6, paramViewPager2);
  }
  
  /**
   * Maps the views of an inflated main layout and builds the binding on them.
   */
  public static OnboardingBinding create(View view) {
    // Twenty-two slots: slot 0 plus the twenty-one mapped ids; a view missing from the layout
    // leaves a null slot that is passed on as null.
    Object[] bindings = mapBindings(null, view, 22, null, viewIdMap);
    // Slots 3 to 14 come in groups of LinearLayout, ImageView and TextView: 3, 4 and 5 feed the
    // second LinearLayout, first ImageView and second TextView parameters, 6, 7 and 8 the next of
    // each, and so on up to 12, 13 and 14.
    OnboardingBinding binding = new OnboardingBinding(view, (DotsIndicator) bindings[20],
        (TextView) bindings[21], (ImageView) bindings[4], (ImageView) bindings[7],
        (ImageView) bindings[10], (ImageView) bindings[13], (LinearLayout) bindings[17],
        (LinearLayout) bindings[3], (LinearLayout) bindings[6], (LinearLayout) bindings[9],
        (LinearLayout) bindings[12], (LottieAnimationView) bindings[16], (LinearLayout) bindings[1],
        (TextView) bindings[18], (TextView) bindings[5], (TextView) bindings[8],
        (TextView) bindings[11], (TextView) bindings[14], (ViewPager2) bindings[19]);
    binding.dirtyFlags = -1L;
    ((android.widget.FrameLayout) bindings[0]).setTag(null);
    // The root slot is not passed to the constructor, so its tag was cleared straight from the
    // array; this line then stores the binding on the root view.
    binding.setRootTag(view);
    binding.invalidateAll();
    return binding;
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
