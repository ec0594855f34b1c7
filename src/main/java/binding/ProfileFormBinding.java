/*
 * Binding that forwards a root view, eight linear layouts and three text views to its parent and
 * holds one dirty flag for rebinds. invalidateAll sets it and requests a rebind, executeBindings
 * clears it and updates no view, and hasPendingBindings reads it, all inside synchronized blocks
 * on this instance.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProfileFormBinding extends MeSettingBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Nonzero only between an invalidateAll and the following executeBindings.
    */
   public long mDirtyFlags;

   static {
      // Ten ids map to indexes 1 through 10 for ViewDataBinding.mapBindings.
      sViewsWithIds.put(2131231095, 1);
      sViewsWithIds.put(2131231456, 2);
      sViewsWithIds.put(2131231096, 3);
      sViewsWithIds.put(2131231097, 4);
      sViewsWithIds.put(2131231098, 5);
      sViewsWithIds.put(2131231099, 6);
      sViewsWithIds.put(2131231100, 7);
      sViewsWithIds.put(2131231101, 8);
      sViewsWithIds.put(2131231539, 9);
      sViewsWithIds.put(2131231484, 10);
   }

   public ProfileFormBinding(View root, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, LinearLayout seventhLayout, LinearLayout eighthLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView) {
      super(root, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, seventhLayout, eighthLayout, firstTextView, secondTextView, thirdTextView);
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // Requested after the lock is released, with the flag already set to 1.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Any variable id is reported as set; the value is dropped.
      return true;
   }

   /**
    * The mapper's view of ViewDataBinding.mapBindings and setRootTag, which are protected there.
    */
   public static Object[] mapBindings(DataBindingComponent component, View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
      return ViewDataBinding.mapBindings(component, root, numBindings, includes, viewsWithIds);
   }

   @Override
   public final void setRootTag(View view) {
      super.setRootTag(view);
   }
}
