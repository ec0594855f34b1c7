/*
 * Maps this module's one data-binding layout, fragment_course, to CourseBinding. getDataBinder
 * looks the layout id up in layoutIds, requires a tag on the root view, then builds and
 * initialises the binding by hand. getLayoutId turns the tag back into the layout id.
 * collectDependencies lists the base-adapter and core-module mappers this mapper depends on.
 */
package com.tormetix.module1_coursecenter;

import course.databinding.CourseBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Layout resource id to a local index starting at 1; SparseIntArray.get gives 0 for a missing
     * key, which both getDataBinder forms read as not this module's layout.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        SparseIntArray sparseIntArray = layoutIds;
        sparseIntArray.put(R.layout.fragment_course, 1);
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
        int layoutIndex = layoutIds.get(layoutId);
        if (layoutIndex > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (layoutIndex) {
                case 1:
                    if ("layout/fragment_course_0".equals(tag)) {
                        // mapBindings collects 3 views, using viewsWithIds to place views found by
                        // id; the casts assume slots 0 and 1 hold FrameLayouts and slot 2 an
                        // ImageView, passed to the constructor in the order 1, 2, 0.
                        Object[] bindings = CourseBinding.mapBindings(null, view, 3, null, CourseBinding.viewsWithIds);
                        CourseBinding binding = new CourseBinding(view, (FrameLayout) bindings[1],
                                (ImageView) bindings[2], (FrameLayout) bindings[0]);
                        // -1L sets every dirty bit, so the invalidateAll call below rebinds
                        // everything on first use.
                        binding.dirtyFlags = -1L;
                        // Clears the layout tag on rootLayout so it is not matched again;
                        // setRootTag then links the inflated root view to this binding.
                        binding.rootLayout.setTag(null);
                        binding.setRootTag(view);
                        binding.invalidateAll();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_course is invalid. Received: " + tag);
            }
        }
        // null means the layout id is not one of this module's.
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final int getLayoutId(String tag) {
        // The only tag this module knows; any other gives 0.
        return "layout/fragment_course_0".equals(tag) ? R.layout.fragment_course : 0;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final String convertBrIdToString(int localId) {
        // BR has only _all = 0.
        return localId == 0 ? "_all" : null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For a known layout this only requires a tag on views[0]; it never builds a binding and
        // returns null in every case, and an empty array skips the check.
        if (views.length != 0 && layoutIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }
}
