/*
 * Maps three layouts of this module to binding classes, chosen by the root view's tag.
 * getDataBinder turns the layout id into a local index through layoutIds, requires a non-null tag
 * and compares it with each variant's tag, throwing when a known layout carries an unexpected tag.
 * getLayoutId goes the other way, folding both variants of a layout back into one resource id.
 * collectDependencies lists the base-adapter and core-module mappers, and each binding is built by
 * its own (component, view) constructor.
 */
package com.tormetix.module2_cytalia;

import ui.binding.AppBarRecyclerBinding;
import ui.binding.AppBarRecyclerVariantBinding;
import ui.binding.CoordinatorContentBinding;
import ui.binding.MainSwipeRefreshAltBinding;
import ui.binding.MainSwipeRefreshBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McBsRecyclerView;
import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.tormetix.module_core.widget.StrokeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds three layouts with indexes 1, 2 and 4. Two of them have a layout-sw600dp variant, and each
 * variant gets its own binding class. For example, fragment_study_center yields
 * MainSwipeRefreshAltBinding for sw600dp and MainSwipeRefreshBinding otherwise.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id; a missing key reads as 0, which both getDataBinder forms take
     * to mean the layout is not this module's.
     */
    public static final SparseIntArray layoutIds;

    static {
        // Capacity 4 is more than the three entries below. A new layout needs a new index here and a
        // matching branch in getDataBinder.
        layoutIds = new SparseIntArray(4);
        layoutIds.put(R.layout.activity_study_course, 1);
        layoutIds.put(R.layout.activity_study_series_detail, 2);
        layoutIds.put(R.layout.fragment_study_center, 4);
    }

    @Override // androidx.databinding.DataBinderMapper
    public final List collectDependencies() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.tormetix.module_core.DataBinderMapperImpl());
        return arrayList;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Index 3 is never stored, so the dispatch below tests 1, 2 and 4 by value rather than as
        // a dense range.
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The chain is inverted: index 1 is handled here, index 4 inside the != 2 branch, and
            // index 2 by the last two else branches.
            if (layoutIndex == 1) {
                if ("layout/activity_study_course_0".equals(tag)) {
                    return new CoordinatorContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_study_course is invalid. Received: " + tag);
            } else if (layoutIndex != 2) {
                if (layoutIndex != 4) {
                    // Reached only for an index other than 1, 2 or 4, which the table above never
                    // stores.
                    return null;
                } else {
                    // Tags are compared exactly, so a view inflated from any other qualifier
                    // folder, such as layout-land, falls through to the exception below.
                    if ("layout-sw600dp/fragment_study_center_0".equals(tag)) {
                        return new MainSwipeRefreshAltBinding(bindingComponent, view);
                    }
                    if ("layout/fragment_study_center_0".equals(tag)) {
                        return new MainSwipeRefreshBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_study_center is invalid. Received: " + tag);
                }
            } else if ("layout-sw600dp/activity_study_series_detail_0".equals(tag)) {
                return new AppBarRecyclerVariantBinding(bindingComponent, view);
            } else {
                if ("layout/activity_study_series_detail_0".equals(tag)) {
                    return new AppBarRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_study_series_detail is invalid. Received: " + tag);
            }
        }
        // null for a layout id that layoutIds does not hold.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Like the single-view form's tag check, but it builds no binding: after the check it
        // returns null for every layout.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // The reverse of the tag checks above; a null or unknown tag gives 0.
        if (tag == null) {
            // Handled before the switch because switching on a null String throws
            // NullPointerException.
            return 0;
        }
        switch (tag) {
            case "layout/activity_study_course_0":
                return R.layout.activity_study_course;
            case "layout/activity_study_series_detail_0":
            // Both variant tags give the same resource id, since they are one layout placed in two
            // resource folders.
            case "layout-sw600dp/activity_study_series_detail_0":
                return R.layout.activity_study_series_detail;
            case "layout/fragment_study_center_0":
            case "layout-sw600dp/fragment_study_center_0":
                return R.layout.fragment_study_center;
            default:
                return 0;
        }
    }

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // BR has the single id _all = 0.
        return localId == 0 ? "_all" : null;
    }
}
