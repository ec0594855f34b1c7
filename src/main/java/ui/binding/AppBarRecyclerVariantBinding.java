/*
 * Builds the same ActivityStudySeriesDetailBinding as AppBarRecyclerBinding, with an identical id
 * map, the same 20 slots and the same 12 views handed to the parent. No variables are bound:
 * setVariable returns true for any id, onFieldChange returns false and executeBindings only zeroes
 * dirtyFlags. invalidateAll sets dirtyFlags to 1 before requesting a rebind, so a binding counts
 * as pending from construction until executeBindings runs.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.tormetix.module2_cytalia.R;
import com.tormetix.module_core.widget.StrokeTextView;
import com.google.android.material.appbar.AppBarLayout;

import databinding.ActivityStudySeriesDetailBinding;

public final class AppBarRecyclerVariantBinding extends ActivityStudySeriesDetailBinding {

    // Layout view ids and their binding indices.
    public static final SparseIntArray viewIdMap;

    /**
     * Holds 0 after executeBindings and 1 after invalidateAll; no other value is written here.
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Each put pairs a view id with its array slot; slot numbers run 1 to 19 in put order,
        // leaving slot 0 for the root.
        viewIdMap.put(2131230858, 1);
        viewIdMap.put(2131230799, 2);
        viewIdMap.put(2131231282, 3);
        viewIdMap.put(2131231021, 4);
        viewIdMap.put(2131231277, 5);
        viewIdMap.put(2131231278, 6);
        viewIdMap.put(2131231011, 7);
        viewIdMap.put(2131231451, 8);
        viewIdMap.put(2131231479, 9);
        viewIdMap.put(2131231533, 10);
        viewIdMap.put(2131231024, 11);
        viewIdMap.put(2131231272, 12);
        viewIdMap.put(2131231050, 13);
        viewIdMap.put(2131231304, 14);
        viewIdMap.put(2131231289, 15);
        viewIdMap.put(2131231014, 16);
        viewIdMap.put(2131231534, 17);
        viewIdMap.put(2131231553, 18);
        viewIdMap.put(R.id.tv_ai_advice, 19);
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

    public AppBarRecyclerVariantBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 20 slots from the root's view tree using viewIdMap, with no include
        // layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIdMap));
    }

    private AppBarRecyclerVariantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slots 2, 16, 4, 5, 15, 0, 14, 8, 19, 9, 10, 17 in that order; the
        // other eight mapped slots are dropped.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (ImageView) bindings[16], (ImageView) bindings[4],
                (RelativeLayout) bindings[5], (RelativeLayout) bindings[15], (FrameLayout) bindings[0],
                (RecyclerView) bindings[14], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[9],
                (StrokeTextView) bindings[10], (TextView) bindings[17]);
        // The layout tag was read while mapping; the binding itself becomes the root's tag.
        this.root.setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 and schedules the first rebind, once the root tag already points
        // at this binding.
        invalidateAll();
    }
}
