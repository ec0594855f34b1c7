/*
 * Builds the same FragmentCytaLiaBinding as MainSwipeRefreshAltBinding: 14 ids go to slots 1 to 14
 * of a 15-entry array, and 14 typed views go to the parent. Slot 0 is the root FrameLayout, whose
 * tag is cleared before the binding becomes the root's tag. Only the mapping constructor ends with
 * invalidateAll. setVariable accepts any id, onFieldChange returns false and executeBindings only
 * resets dirtyFlags.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module_core.widget.McSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

public final class MainSwipeRefreshBinding extends FragmentCytaLiaBinding {

    // Layout view ids and their binding indices.
    public static final SparseIntArray viewIdMap;

    /**
     * Nonzero means a bind is pending; invalidateAll writes 1 and executeBindings writes 0.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131231288, 1);
        viewIdMap.put(2131231347, 2);
        viewIdMap.put(2131231366, 3);
        viewIdMap.put(2131230843, 4);
        viewIdMap.put(2131230799, 5);
        viewIdMap.put(2131231551, 6);
        viewIdMap.put(2131231123, 7);
        viewIdMap.put(2131231051, 8);
        viewIdMap.put(2131231124, 9);
        viewIdMap.put(2131231052, 10);
        viewIdMap.put(2131231125, 11);
        viewIdMap.put(2131231053, 12);
        viewIdMap.put(2131231303, 13);
        viewIdMap.put(2131231287, 14);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index0, Object obj1, int index2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public MainSwipeRefreshBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 15 slots: slot 0 for the root and slots 1 to 14 from viewIdMap, with
        // no include layouts.
        this(root, mapBindings(bindingComponent, root, 15, null, viewIdMap));
    }

    private MainSwipeRefreshBinding(View root, Object[] bindings) {
        // The 14 views follow the parameter order, not index order: 5, 4, 8, 10, 12, 7, 9, 11, 14,
        // 1, 13, 2, 3, 6. Index 0 is the root FrameLayout, which is not passed on.
        this(root, (AppBarLayout) bindings[5], (CoordinatorLayout) bindings[4], (ImageView) bindings[8],
                (ImageView) bindings[10], (ImageView) bindings[12], (LinearLayout) bindings[7],
                (LinearLayout) bindings[9], (LinearLayout) bindings[11], (RelativeLayout) bindings[14],
                (FrameLayout) bindings[1], (RecyclerView) bindings[13], (FrameLayout) bindings[2],
                (McSwipeRefreshLayout) bindings[3], (View) bindings[6]);
        // -1 sets every bit, but invalidateAll right after replaces it with 1.
        this.dirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Runs after clearing the root's tag, so the tag then holds this binding.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Direct callers skip mapping, tag setup and invalidateAll, so the binding starts with
     * dirtyFlags 0.
     */
    public MainSwipeRefreshBinding(View root, AppBarLayout appBar, CoordinatorLayout layoutTop, ImageView ivCytaLiaTab1, ImageView ivCytaLiaTab2, ImageView ivCytaLiaTab3,
                                   LinearLayout llCytaLiaTab1, LinearLayout llCytaLiaTab2, LinearLayout llCytaLiaTab3, RelativeLayout layoutEmpty, FrameLayout topBackground, RecyclerView rvCytaLia,
                                   FrameLayout spineContainer, McSwipeRefreshLayout swipeRefresh, View topSpace) {
        // Forwards the root and the 14 views to FragmentCytaLiaBinding unchanged and in the same
        // order.
        super(root, appBar, layoutTop, ivCytaLiaTab1, ivCytaLiaTab2, ivCytaLiaTab3, llCytaLiaTab1, llCytaLiaTab2, llCytaLiaTab3, layoutEmpty, topBackground, rvCytaLia, spineContainer, swipeRefresh,
                topSpace);
    }
}
