package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * Binding with no variables: executeBindings only clears dirtyFlags, and setVariable accepts any
 * id.
 */
public final class PageFrameBinding extends BaseViewBinding {
  public static final SparseIntArray viewIdMap;
  
  /**
   * A value of 1 means a rebind is pending; 0 means none.
   */
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // One entry, mapping this int key to index 1.
    sparseIntArray.put(2131230960, 1);
  }
  
  public PageFrameBinding(View paramView, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout) {
    super(paramView, paramFrameLayout, paramLinearLayout);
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
    // Called after the lock is released, once the flag is already set.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
