/*
 * Abstract binding base that keeps a linear layout, a recycler view, a refresh layout and a tab
 * layout as public final fields for its subclass.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class RefreshListBaseBinding extends ViewDataBinding {
   public final LinearLayout container;
   public final RecyclerView recyclerView;
   public final McSwipeRefreshLayout refreshLayout;
   public final TabLayout tabLayout;

   public RefreshListBaseBinding(View root, LinearLayout container, RecyclerView recyclerView, McSwipeRefreshLayout refreshLayout, TabLayout tabLayout) {
      // Passes a null binding component and no local observed fields to ViewDataBinding.
      super(null, root, 0);
      this.container = container;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.tabLayout = tabLayout;
   }
}
