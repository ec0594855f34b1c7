/*
 * Concrete binding over ImageEditBaseBinding that forwards its four views and tracks rebinds with
 * one dirty flag. invalidateAll sets the flag and asks for a rebind, executeBindings only clears
 * it, and hasPendingBindings reports it; all three touch the flag under the instance lock.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ImageEditBinding extends ImageEditBaseBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Guarded by synchronized(this) in every method that reads or writes it.
    */
   public long mDirtyFlags;

   static {
      sViewsWithIds.put(2131231441, 1);
      sViewsWithIds.put(2131230933, 2);
      sViewsWithIds.put(2131231442, 3);
      sViewsWithIds.put(2131231022, 4);
      sViewsWithIds.put(2131231521, 5);
   }

   public ImageEditBinding(View root, EditText editText, ShapeableImageView imageView, LinearLayout container, TextView titleView) {
      super(root, editText, imageView, container, titleView);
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
         // The flag is read under the lock, but the true result is returned after leaving it.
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

      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so nothing triggers a rebind here.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Accepts any variable id and discards the value.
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
