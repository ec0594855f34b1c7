/*
 * Binding that passes a root view and one child view to BaseViewBinding and keeps one dirty flag
 * under the instance lock: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reads it.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ui.binding.BaseViewBinding;

public final class SingleViewBinding extends BaseViewBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long mDirtyFlags;

   static {
      // The single mapped id goes to index 2.
      sViewsWithIds.put(2131231299, 2);
   }

   public SingleViewBinding(View root, View childView) {
      super(root, childView);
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
            // Zero means no rebind is waiting.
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

      // Requested after leaving the synchronized block, once the flag reads 1.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for any id and keeps no value.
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
