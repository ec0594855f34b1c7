package com.tormetix.module3_selfimprove;

import selfbinding.FragmentSelf2Binding;
import selfbinding.FragmentSelfBinding;
import selfbinding.FragmentSelfLargeBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.kizitonwose.calendar.view.CalendarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps this module's layout ids to bindings. Ids from other modules return null here and are left
 * to the mappers from collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_FRAGMENTSELF = 1;

  private static final int LAYOUT_FRAGMENTSELF2 = 2;

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and the > 0 check
   * depends on that. Never assign 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module3_selfimprove.R.layout.fragment_self, LAYOUT_FRAGMENTSELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module3_selfimprove.R.layout.fragment_self2, LAYOUT_FRAGMENTSELF2);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means layoutId is not one of this module's layouts, and the method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The root tag names the inflated layout variant. Without it the variant cannot be chosen,
      // so this fails at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSELF: {
          // The sw600dp variant shares its layout id with the default one, so only the tag tells
          // them apart. Both map 31 views into the same slot order.
          if ("layout-sw600dp/fragment_self_0".equals(tag)) {
            // 31 is the slot count, indices 0 to 30. Each index read below must hold a view of the
            // cast type, or the cast throws ClassCastException.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 31, null, FragmentSelfLargeBinding.viewsWithIds);
            AppBarLayout appBar4 = (AppBarLayout) bindings[4];
            CalendarView calendar21 = (CalendarView) bindings[21];
            RelativeLayout relative5 = (RelativeLayout) bindings[5];
            RelativeLayout relative12 = (RelativeLayout) bindings[12];
            ImageView image6 = (ImageView) bindings[6];
            ImageView image7 = (ImageView) bindings[7];
            ImageView image11 = (ImageView) bindings[11];
            ImageView image9 = (ImageView) bindings[9];
            ImageView image15 = (ImageView) bindings[15];
            ImageView image16 = (ImageView) bindings[16];
            ImageView image17 = (ImageView) bindings[17];
            ImageView image18 = (ImageView) bindings[18];
            ImageView image19 = (ImageView) bindings[19];
            ImageView image20 = (ImageView) bindings[20];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            NestedScrollView scroll29 = (NestedScrollView) bindings[29];
            View view27 = (View) bindings[27];
            View view28 = (View) bindings[28];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            RecyclerView recycler30 = (RecyclerView) bindings[30];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            TextView text10 = (TextView) bindings[10];
            TextView text25 = (TextView) bindings[25];
            TextView text26 = (TextView) bindings[26];
            TextView text24 = (TextView) bindings[24];
            TextView text23 = (TextView) bindings[23];
            TextView text14 = (TextView) bindings[14];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            FragmentSelfLargeBinding binding = new FragmentSelfLargeBinding(view, appBar4, calendar21, relative5,
                    relative12, image6, image7, image11, image9, image15, image16, image17, image18, image19,
                    image20, scroll29, view27, view28, recycler30, refresh0, text10, text25, text26, text24,
                    text23, text14, text2, text3);
            // -1L sets every dirty bit, so invalidateAll starts from a fully dirty binding.
            binding.dirtyFlags = -1L;
            // The layout tag was only needed to pick the variant above. It is cleared before
            // setRootTag attaches the binding to the root view.
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          if ("layout/fragment_self_0".equals(tag)) {
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 31, null, FragmentSelfBinding.viewsWithIds);
            AppBarLayout appBar4 = (AppBarLayout) bindings[4];
            CalendarView calendar21 = (CalendarView) bindings[21];
            RelativeLayout relative5 = (RelativeLayout) bindings[5];
            RelativeLayout relative12 = (RelativeLayout) bindings[12];
            ImageView image6 = (ImageView) bindings[6];
            ImageView image7 = (ImageView) bindings[7];
            ImageView image11 = (ImageView) bindings[11];
            ImageView image9 = (ImageView) bindings[9];
            ImageView image15 = (ImageView) bindings[15];
            ImageView image16 = (ImageView) bindings[16];
            ImageView image17 = (ImageView) bindings[17];
            ImageView image18 = (ImageView) bindings[18];
            ImageView image19 = (ImageView) bindings[19];
            ImageView image20 = (ImageView) bindings[20];
            LinearLayout linear8 = (LinearLayout) bindings[8];
            LinearLayout linear13 = (LinearLayout) bindings[13];
            LinearLayout linear22 = (LinearLayout) bindings[22];
            NestedScrollView scroll29 = (NestedScrollView) bindings[29];
            View view27 = (View) bindings[27];
            View view28 = (View) bindings[28];
            RelativeLayout relative1 = (RelativeLayout) bindings[1];
            RecyclerView recycler30 = (RecyclerView) bindings[30];
            McSwipeRefreshLayout refresh0 = (McSwipeRefreshLayout) bindings[0];
            TextView text10 = (TextView) bindings[10];
            TextView text25 = (TextView) bindings[25];
            TextView text26 = (TextView) bindings[26];
            TextView text24 = (TextView) bindings[24];
            TextView text23 = (TextView) bindings[23];
            TextView text14 = (TextView) bindings[14];
            TextView text2 = (TextView) bindings[2];
            TextView text3 = (TextView) bindings[3];
            FragmentSelfBinding binding = new FragmentSelfBinding(view, appBar4, calendar21, relative5, relative12,
                    image6, image7, image11, image9, image15, image16, image17, image18, image19, image20,
                    scroll29, view27, view28, recycler30, refresh0, text10, text25, text26, text24, text23,
                    text14, text2, text3);
            binding.dirtyFlags = -1L;
            binding.refreshLayout.setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          // A known layout id with an unknown tag means the inflated file and this mapper
          // disagree. It throws rather than bind the wrong views.
          throw new IllegalArgumentException("The tag for fragment_self is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELF2: {
          if ("layout/fragment_self2_0".equals(tag)) {
            // Eight slots are mapped, but only the view at index 7 reaches the constructor.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 8, null, FragmentSelf2Binding.viewsWithIds);
            AppBarLayout appBar6 = (AppBarLayout) bindings[6];
            CoordinatorLayout coordinator5 = (CoordinatorLayout) bindings[5];
            FrameLayout frame1 = (FrameLayout) bindings[1];
            LinearLayout linear2 = (LinearLayout) bindings[2];
            FrameLayout frame3 = (FrameLayout) bindings[3];
            McSwipeRefreshLayout refresh4 = (McSwipeRefreshLayout) bindings[4];
            View view7 = (View) bindings[7];
            FragmentSelf2Binding binding = new FragmentSelf2Binding(view, view7);
            binding.dirtyFlags = -1L;
            ((FrameLayout) bindings[0]).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException("The tag for fragment_self2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null. Otherwise null is returned for every layout id, and this throws
    // only when a known layout's first view has no tag.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
