package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

/**
 * Binding with no variables. executeBindings only resets dirtyFlags, setVariable accepts any id,
 * and field changes never request a rebind.
 */
public final class OnboardingBinding extends MainBinding {
  public static final SparseIntArray viewIdMap;
  
  /**
   * The only values written are 1 (rebind pending) and 0 (clean).
   */
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Twenty-one entries, with indexes 1 to 21 following insertion order. Keep the indexes unique.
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
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // Clearing the flag is the whole rebind, because nothing is bound.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read under this object's lock, the same one executeBindings and invalidateAll take.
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
    // Requested after leaving the lock, so the flag is already 1 when the rebind starts.
    requestRebind();
  }
  
  /**
   * Always false, since there are no observable fields.
   */
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  /**
   * Returns true for every id; the value is not kept.
   */
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
