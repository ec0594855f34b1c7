/*
 * Binds an inflated layout of an EditText, a ShapeableImageView, five LinearLayouts and three
 * TextViews, found by nine view ids, to the inherited fields, and keeps a dirty flag in place of
 * bound variables. create maps the views, clears the root's tag, records the binding on the root
 * and queues a rebind. After that, executeBindings resets the flag and nothing else changes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileEditAltBinding extends InfoActivityBinding {
  /**
   * Same nine ids and slots as ProfileEditBinding, so both classes feed the same views to the same
   * InfoActivityBinding fields.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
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
  
  /**
   * Maps the views of an inflated the wide-screen info_activity layout and builds the binding on them.
   */
  public static ProfileEditAltBinding create(View view) {
    // Ten slots: slot 0 plus the nine mapped ids.
    Object[] bindings = mapBindings(null, view, 10, null, viewIdMap);
    // Slot 4 is the EditText and slot 1 the image; LinearLayouts come from slots 2, 3, 5, 7 and
    // then 0, and TextViews from 9, 6 and 8 in that order.
    ProfileEditAltBinding binding = new ProfileEditAltBinding(view, (EditText) bindings[4],
        (ShapeableImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3],
        (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[0],
        (TextView) bindings[9], (TextView) bindings[6], (TextView) bindings[8]);
    binding.dirtyFlags = -1L;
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
      // Invalidation leaves exactly bit 1 set until executeBindings clears it.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
