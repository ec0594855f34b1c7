/*
 * Binds an inflated layout whose root LinearLayout and one FrameLayout, found by id, fill the base
 * class's linearLayout and container fields. create tags the root and requests a rebind, and
 * executeBindings only clears the dirty flag because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class PageFrameBinding extends BaseViewBinding {
  /**
   * A single id, placed in slot 1; slot 0 is not in this map.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    sparseIntArray.put(2131230960, 1);
  }
  
  public PageFrameBinding(View paramView, FrameLayout paramFrameLayout, LinearLayout paramLinearLayout) {
    super(paramView, paramFrameLayout, paramLinearLayout);
  }
  
  /**
   * Maps the views of an inflated baseview layout and builds the binding on them.
   */
  public static PageFrameBinding create(View view) {
    Object[] bindings = mapBindings(null, view, 2, null, viewIdMap);
    // Slot 1 becomes container and slot 0 becomes linearLayout, so the tag cleared two lines down
    // is the one on slot 0.
    PageFrameBinding binding = new PageFrameBinding(view, (FrameLayout) bindings[1], (LinearLayout) bindings[0]);
    // All bits set here, before invalidateAll narrows the flag to 1.
    binding.dirtyFlags = -1L;
    binding.linearLayout.setTag(null);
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
