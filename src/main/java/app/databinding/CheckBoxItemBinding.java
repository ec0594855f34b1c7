/*
 * Binds an inflated layout through a view-id map and keeps one dirty flag in place of any bound
 * variables. The create factory is the entry point: it collects views into slots, passes them to
 * the inherited fields, tags the root and calls invalidateAll to queue a rebind. With nothing
 * bound, executeBindings then only resets the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CheckBoxItemBinding extends LoginActivityBinding {
  /**
   * Ids map to slots 1 to 4; slot 0 is not in this map.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131230920, 1);
    viewIdMap.put(2131231000, 2);
    viewIdMap.put(2131230853, 3);
    viewIdMap.put(2131231542, 4);
  }
  
  public CheckBoxItemBinding(View paramView, CheckBox paramCheckBox, EditText paramEditText, ImageView paramImageView, LinearLayout paramLinearLayout, TextView paramTextView) {
    super(paramView, paramCheckBox, paramEditText, paramImageView, paramLinearLayout, paramTextView);
  }
  
  /**
   * Maps the views of an inflated login_activity layout and builds the binding on them.
   */
  public static CheckBoxItemBinding create(View view) {
    // Five slots in all; an id absent from the view leaves its slot null, and that null reaches
    // the constructor through the cast.
    Object[] bindings = mapBindings(null, view, 5, null, viewIdMap);
    CheckBoxItemBinding binding = new CheckBoxItemBinding(view, (CheckBox) bindings[3],
        (EditText) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[0],
        (TextView) bindings[4]);
    binding.dirtyFlags = -1L;
    // Drops the tag mapBindings used on the root, then stores this binding on the root view.
    binding.rootLayout.setTag(null);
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
