/*
 * Serves the data binding runtime for one layout, fra_calendar, in two screen-size variants. A
 * static table turns the global layout resource id into a local case number. getDataBinder looks
 * that number up, requires a tag on the root view and matches the tag against the two variant tags
 * before creating a FragmentSelfBinding. getLayoutId maps a tag back to the resource id, and
 * collectDependencies returns the mappers of the base adapters library and the core module.
 */
package com.tormetix.module3_selfimprove;

import selfbinding.FragmentSelfBinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local case numbers start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * only mean the layout is not in this module.
   */
  private static final int LAYOUT_FRAGMENTSELF = 1;

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.tormetix.module3_selfimprove.R.layout.fra_calendar, LAYOUT_FRAGMENTSELF);
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTSELF: {
          // The sw600dp variant shares its layout id with the default one and binds the same
          // views, so both tags give the same binding.
          if ("layout-sw600dp/fra_calendar_0".equals(tag)) {
            return new FragmentSelfBinding(component, view);
          }
          if ("layout/fra_calendar_0".equals(tag)) {
            return new FragmentSelfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fra_calendar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array yields null before the lookup. With views present, only the first view's tag
    // is checked, and the result is still null.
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
  public int getLayoutId(String tag) {
    // Both fra_calendar tags name the same layout id.
    if ("layout/fra_calendar_0".equals(tag) || "layout-sw600dp/fra_calendar_0".equals(tag)) {
      return com.tormetix.module3_selfimprove.R.layout.fra_calendar;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's layouts bind no variables; only BR._all (0) has a name.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 fits the two dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.tormetix.module_core.DataBinderMapperImpl());
    return result;
  }
}
