package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding with no variables. executeBindings clears dirtyFlags, setVariable accepts any id, and
 * onFieldChange always returns false.
 */
public final class LoginFormBinding extends LoginFormBaseBinding {
  public static final SparseIntArray viewIdMap;
  
  /**
   * Set to 1 by invalidateAll and back to 0 by executeBindings.
   */
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Seven entries, with indexes 1 through 7 in insertion order.
    sparseIntArray.put(2131231537, 1);
    viewIdMap.put(2131231538, 2);
    viewIdMap.put(2131230934, 3);
    viewIdMap.put(2131230935, 4);
    viewIdMap.put(2131230936, 5);
    viewIdMap.put(2131230937, 6);
    viewIdMap.put(2131231566, 7);
  }
  
  public LoginFormBinding(View paramView, EditText paramEditText1, EditText paramEditText2, EditText paramEditText3, EditText paramEditText4, LinearLayout paramLinearLayout, TextView paramTextView1, TextView paramTextView2, View paramView1) {
    super(paramView, paramEditText1, paramEditText2, paramEditText3, paramEditText4, paramLinearLayout, paramTextView1, paramTextView2, paramView1);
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
      // Read under the same lock as the writes.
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
    // Requested after the lock is released, once the flag is 1.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
