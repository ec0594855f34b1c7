/*
 * Turns a root view inflated from the fragment_ai layout into a FragmentAiBinding, and returns
 * null for every other layout id so those fall to the mappers from collectDependencies.
 * getDataBinder maps the raw id to a local number, demands the exact layout tag, gathers six views
 * and wraps them. getLayoutId runs the same tag match in reverse.
 */
package com.tormetix.module5_ai;

import util.Strings;

import binding.FragmentAiBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTAI = 1;

  /**
   * SparseIntArray.get answers 0 for an unregistered id, which is why the local number starts at 1
   * and the callers test for a positive value.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    // layout id of fragment_ai
    INTERNAL_LAYOUT_ID_LOOKUP.put(2131427411, LAYOUT_FRAGMENTAI);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTAI: {
          if ("layout/fragment_ai_0".equals(tag)) {
            // Gathers the layout's views into six slots, read below by index 0 to 5; slot 0
            // becomes the binding's root layout.
            Object[] bindings = ViewDataBinding.mapBindings(null, view, 6, null, FragmentAiBinding.viewsWithIds);
            // the casts check the view types of the layout
            AppBarLayout appBarLayout = (AppBarLayout) bindings[1];
            Banner banner = (Banner) bindings[2];
            LinearLayout linearLayout = (LinearLayout) bindings[4];
            NestedScrollView scrollView = (NestedScrollView) bindings[3];
            RecyclerView recyclerView = (RecyclerView) bindings[5];
            McSwipeRefreshLayout refreshLayout = (McSwipeRefreshLayout) bindings[0];
            FragmentAiBinding binding = new FragmentAiBinding(view, refreshLayout);
            // -1L sets all 64 dirty bits before invalidateAll runs, so no flag starts clear.
            binding.dirtyFlags = -1L;
            ((McSwipeRefreshLayout) binding.rootLayout).setTag(null);
            binding.setRootTag(view);
            binding.invalidateAll();
            return binding;
          }
          throw new IllegalArgumentException(Strings.concat(tag, "The tag for fragment_ai is invalid. Received: "));
        }
      }
    }
    return null;
  }

  /**
   * Never builds a binding: it returns null for an empty array or for any id, and throws only when
   * the id is registered and the first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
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
  public final int getLayoutId(String tag) {
    // The reverse of the tag check above; a null or unknown tag gives 0.
    return "layout/fragment_ai_0".equals(tag) ? 2131427411 : 0;
  }

  /**
   * This binding holds no variables, so only BR id 0 (_all) has a name.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Holds the base adapters mapper and module_core's mapper, whose table covers that module's
    // nine activity layouts.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
