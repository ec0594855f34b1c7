/*
 * Concrete binding that hands its four views to RefreshListBaseBinding and tracks one dirty flag.
 * invalidateAll sets the flag and requests a rebind, executeBindings only resets it, and
 * hasPendingBindings reports it, each under the lock on this binding.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public final class RefreshListBinding extends RefreshListBaseBinding {
   // View ids mapped to their binding indexes
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Set to 1 by invalidateAll and reset to 0 by executeBindings; read and written only under
    * synchronized(this).
    */
   public long mDirtyFlags;

   static {
      // Three ids map to indexes 2 through 4; no id maps to index 1 here.
      sViewsWithIds.put(2131231423, 2);
      sViewsWithIds.put(2131231300, 3);
      sViewsWithIds.put(2131231114, 4);
   }

   public RefreshListBinding(View root, LinearLayout container, RecyclerView recyclerView, McSwipeRefreshLayout refreshLayout, TabLayout tabLayout) {
      super(root, container, recyclerView, refreshLayout, tabLayout);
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

      // Called outside the lock after the flag is set, so hasPendingBindings already returns true.
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      // True for every variable id; nothing is stored.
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
