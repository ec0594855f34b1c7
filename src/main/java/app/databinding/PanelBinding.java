package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding with no variables, so a rebind only resets dirtyFlags and setVariable accepts any id.
 */
public final class PanelBinding extends PanelBaseBinding {
  public static final SparseIntArray viewIdMap;
  
  /**
   * A value of 1 marks a pending rebind and 0 marks none.
   */
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Two entries, mapping keys to indexes 1 and 2.
    sparseIntArray.put(2131231113, 1);
    viewIdMap.put(2131231461, 2);
  }
  
  public PanelBinding(View paramView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TextView paramTextView) {
    super(paramView, paramLinearLayout1, paramLinearLayout2, paramTextView);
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
    // Called outside the lock, after the flag is set.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
