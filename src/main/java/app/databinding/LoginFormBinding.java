/*
 * Binds an inflated layout of four EditTexts, two TextViews, a plain View and a LinearLayout,
 * found by view id, and tracks pending work in a single dirty flag. Build it only through create,
 * which fills the inherited fields, tags the root and requests a rebind. With no variables or
 * observed fields, executeBindings just zeroes the flag, so hasPendingBindings stays true until
 * that runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LoginFormBinding extends VcodeActivityBinding {
  /**
   * Seven ids fill slots 1 to 7, in the order put here.
   */
  public static final SparseIntArray viewIdMap;
  
  public long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewIdMap = sparseIntArray;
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
  
  /**
   * Maps the views of an inflated vcode_activity layout and builds the binding on them.
   */
  public static LoginFormBinding create(View view) {
    // Eight slots: slot 0 plus the seven mapped views.
    Object[] bindings = mapBindings(null, view, 8, null, viewIdMap);
    // Slots 3 to 6 become the four EditTexts in order, slot 0 the LinearLayout, slots 1 and 2 the
    // TextViews and slot 7 the plain View.
    LoginFormBinding binding = new LoginFormBinding(view, (EditText) bindings[3],
        (EditText) bindings[4], (EditText) bindings[5], (EditText) bindings[6],
        (LinearLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[2],
        (View) bindings[7]);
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
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
  
  @Override
  public final boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2) { return false; }
  
  @Override
  public final boolean setVariable(int paramInt, Object paramObject) { return true; }
}
