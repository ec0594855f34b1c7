package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Its map has the same keys, values and order as ProfileEditAltBinding's, so change both together.
 */
public final class ProfileEditBinding extends EndViewHolder {
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Keys map to indexes 1 through 9 in insertion order.
    sparseIntArray.put(2131231029, 1);
    viewIdMap.put(2131231095, 2);
    viewIdMap.put(2131231096, 3);
    viewIdMap.put(2131230938, 4);
    viewIdMap.put(2131231110, 5);
    viewIdMap.put(2131231486, 6);
    viewIdMap.put(2131231127, 7);
    viewIdMap.put(2131231520, 8);
    viewIdMap.put(2131231483, 9);
  }
  
  public ProfileEditBinding(View paramView, EditText paramEditText, ShapeableImageView paramShapeableImageView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramView, paramEditText, paramShapeableImageView, paramLinearLayout1, paramLinearLayout2, paramLinearLayout3, paramLinearLayout4, paramLinearLayout5, paramTextView1, paramTextView2, paramTextView3);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // No variables are bound, so clearing the flag is all a rebind does.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Read under the same lock that executeBindings and invalidateAll write under.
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
    // Requested outside the lock, after dirtyFlags has become 1.
    requestRebind();
  }
  
  /**
   * There are no observable fields, so no field change triggers a rebind.
   */
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  /**
   * Returns true for every id and ignores the value.
   */
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
