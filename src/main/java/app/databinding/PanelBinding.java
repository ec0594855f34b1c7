/*
 * Binds an inflated layout's two LinearLayouts and a retry TextView into PanelBaseBinding's
 * leftPanel, rootLayout and tvClickRetry fields, with one dirty flag standing in for bound data.
 * create wires the views, tags the root and queues a rebind; executeBindings, setVariable and
 * onFieldChange do no binding work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class PanelBinding extends PanelBaseBinding {
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
    // Two ids fill slots 1 and 2.
    sparseIntArray.put(2131231113, 1);
    viewIdMap.put(2131231461, 2);
  }
  
  public PanelBinding(View paramView, LinearLayout paramLinearLayout1, LinearLayout paramLinearLayout2, TextView paramTextView) {
    super(paramView, paramLinearLayout1, paramLinearLayout2, paramTextView);
  }
  
  /**
   * Maps the views of an inflated panel_base layout and builds the binding on them.
   */
  public static PanelBinding create(View view) {
    Object[] bindings = mapBindings(null, view, 3, null, viewIdMap);
    // Slot 1 becomes leftPanel, slot 0 rootLayout and slot 2 tvClickRetry, following
    // PanelBaseBinding's parameter order.
    PanelBinding binding = new PanelBinding(view, (LinearLayout) bindings[1],
        (LinearLayout) bindings[0], (TextView) bindings[2]);
    binding.dirtyFlags = -1L;
    // Root tag cleared, then this binding stored on the root view so it can be looked up from
    // there.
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
