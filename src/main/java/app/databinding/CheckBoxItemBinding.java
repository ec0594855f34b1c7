package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Binding with no variables. Bindings only clear dirtyFlags, and every variable id is accepted.
 */
public final class CheckBoxItemBinding extends CheckBoxItemBaseBinding {
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Four entries, mapping keys to indexes 1 through 4.
    sparseIntArray.put(2131230920, 1);
    viewIdMap.put(2131231000, 2);
    viewIdMap.put(2131230853, 3);
    viewIdMap.put(2131231542, 4);
  }
  
  public CheckBoxItemBinding(View paramView, CheckBox paramCheckBox, EditText paramEditText, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView) {
    super(paramView, paramCheckBox, paramEditText, paramImageView, paramLinearLayout, paramTextView);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No variables exist, so there is nothing to apply beyond clearing the flag.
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
    // Runs outside the lock after the flag is set to 1.
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  /**
   * True for any id, and the value is discarded.
   */
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
