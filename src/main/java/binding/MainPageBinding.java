/*
 * Binding that passes a root view, an image view, six linear layouts, a relative layout, a refresh
 * layout, three text views and three plain views to its parent, and keeps one dirty flag.
 * invalidateAll raises the flag and requests a rebind, executeBindings lowers it without writing
 * to any view, and hasPendingBindings reports whether it is raised. Every access to the flag
 * happens while holding the lock on the binding itself.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class MainPageBinding extends MeBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * 0 when clean, 1 after invalidateAll; no other value is written.
    */
   public long mDirtyFlags;

   static {
      // Twenty-one ids map to indexes 2 through 22; index 1 is not assigned by this table.
      sViewsWithIds.put(2131231284, 2);
      sViewsWithIds.put(2131231272, 3);
      sViewsWithIds.put(2131231034, 4);
      sViewsWithIds.put(2131231498, 5);
      sViewsWithIds.put(2131231122, 6);
      sViewsWithIds.put(2131231517, 7);
      sViewsWithIds.put(2131231108, 8);
      sViewsWithIds.put(2131231480, 9);
      sViewsWithIds.put(2131231554, 10);
      sViewsWithIds.put(2131231556, 11);
      sViewsWithIds.put(2131231557, 12);
      sViewsWithIds.put(2131231094, 13);
      sViewsWithIds.put(2131231095, 14);
      sViewsWithIds.put(2131231096, 15);
      sViewsWithIds.put(2131231097, 16);
      sViewsWithIds.put(2131231107, 17);
      sViewsWithIds.put(2131231491, 18);
      sViewsWithIds.put(2131231489, 19);
      sViewsWithIds.put(2131231490, 20);
      sViewsWithIds.put(2131231492, 21);
      sViewsWithIds.put(2131231452, 22);
   }

   public MainPageBinding(View root, ShapeableImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout, LinearLayout thirdLayout, LinearLayout fourthLayout, LinearLayout fifthLayout, LinearLayout sixthLayout, RelativeLayout relativeLayout, McSwipeRefreshLayout refreshLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, View firstView, View secondView, View thirdView) {
      super(root, imageView, firstLayout, secondLayout, thirdLayout, fourthLayout, fifthLayout, sixthLayout, relativeLayout, refreshLayout, firstTextView, secondTextView, thirdTextView, firstView, secondView, thirdView);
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
      // Reached only when the flag was nonzero inside the lock.
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      // The flag is set first so a pending check sees it before the rebind runs.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always false; no observed field is ever registered.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // Returns true for any id without keeping the value.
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
