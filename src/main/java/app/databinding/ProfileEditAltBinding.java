package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Its map matches ProfileEditBinding's key for key and index for index. Edit them in step.
 */
public final class ProfileEditAltBinding extends EndViewHolder {
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Nine entries, indexed 1 to 9 in the order they are put.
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
  
  public ProfileEditAltBinding(View paramView, EditText paramEditText, ShapeableImageView paramShapeableImageView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, LinearLayout paramLinearLayout3, LinearLayout paramLinearLayout4, LinearLayout paramLinearLayout5, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    super(paramView, paramEditText, paramShapeableImageView, paramLinearLayout1, paramLinearLayout2, paramLinearLayout3, paramLinearLayout4, paramLinearLayout5, paramTextView1, paramTextView2, paramTextView3);
  }
  
  @Override
  public final void executeBindings() {
    synchronized (this) {
      // With nothing to bind, executing only marks the binding clean.
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Shares this object's lock with every write to dirtyFlags.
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
    // The rebind request is made after the lock is released.
    requestRebind();
  }
  
  /**
   * Always false, since this binding observes no fields.
   */
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  /**
   * Reports success for any variable id without storing the value.
   */
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
