/*
 * Fills an ActivityStudyCourseBinding by mapping 42 layout view ids to slots 1 to 42 of a 43-entry
 * array. Slot 0 holds the CoordinatorLayout root, and 13 typed views go to the parent constructor.
 * Nothing is bound to variables: setVariable accepts any id, onFieldChange reports no change and
 * executeBindings only resets dirtyFlags. The constructor ends with invalidateAll, which sets
 * dirtyFlags to 1 and requests a rebind, so hasPendingBindings is true until executeBindings
 * clears it.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.tormetix.module_core.widget.McBsRecyclerView;

import databinding.ActivityStudyCourseBinding;

public final class CoordinatorContentBinding extends ActivityStudyCourseBinding {

    // Layout view ids and their binding indices.
    public static final SparseIntArray viewIdMap;

    /**
     * Nonzero marks a pending bind; only invalidateAll sets it, to 1, and only executeBindings
     * clears it.
     */
    public long dirtyFlags;

    static {
        // The slot numbers follow put order from 1 to 42, and the array size 43 passed to
        // mapBindings covers them plus slot 0.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131231271, 1);
        viewIdMap.put(2131231058, 2);
        viewIdMap.put(2131231093, 3);
        viewIdMap.put(2131231289, 4);
        viewIdMap.put(2131231014, 5);
        viewIdMap.put(2131231049, 6);
        viewIdMap.put(2131231281, 7);
        viewIdMap.put(2131231059, 8);
        viewIdMap.put(2131231475, 9);
        viewIdMap.put(2131231473, 10);
        viewIdMap.put(2131231019, 11);
        viewIdMap.put(2131231470, 12);
        viewIdMap.put(2131231472, 13);
        viewIdMap.put(2131230835, 14);
        viewIdMap.put(2131230838, 15);
        viewIdMap.put(2131231280, 16);
        viewIdMap.put(2131231126, 17);
        viewIdMap.put(2131231459, 18);
        viewIdMap.put(2131231296, 19);
        viewIdMap.put(2131231106, 20);
        viewIdMap.put(2131231514, 21);
        viewIdMap.put(2131231508, 22);
        viewIdMap.put(2131231015, 23);
        viewIdMap.put(2131230836, 24);
        viewIdMap.put(2131230839, 25);
        viewIdMap.put(2131231285, 26);
        viewIdMap.put(2131231060, 27);
        viewIdMap.put(2131231476, 28);
        viewIdMap.put(2131231474, 29);
        viewIdMap.put(2131231020, 30);
        viewIdMap.put(2131231471, 31);
        viewIdMap.put(2131230908, 32);
        viewIdMap.put(2131231115, 33);
        viewIdMap.put(2131231027, 34);
        viewIdMap.put(2131230852, 35);
        viewIdMap.put(2131231028, 36);
        viewIdMap.put(2131230854, 37);
        viewIdMap.put(2131230907, 38);
        viewIdMap.put(2131231286, 39);
        viewIdMap.put(2131231441, 40);
        viewIdMap.put(2131231515, 41);
        viewIdMap.put(2131231464, 42);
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

    public CoordinatorContentBinding(DataBindingComponent bindingComponent, View root) {
        // The 43 slots match viewIdMap's largest index, 42, plus slot 0; a smaller count would
        // leave high indices out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, null, viewIdMap));
    }

    private CoordinatorContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Thirteen slots go to the parent in its parameter order: 24, 12, 31, 28, 14, 19, 5, 23,
        // 6, 35, 37, 0, 20. The other 30 slots are mapped but not kept, and each cast throws
        // ClassCastException if the layout's view has another type.
        super(bindingComponent, root, 0, (RelativeLayout) bindings[24], (TextView) bindings[12], (TextView) bindings[31],
                (TextView) bindings[28], (RelativeLayout) bindings[14], (McBsRecyclerView) bindings[19],
                (ImageView) bindings[5], (ShapeableImageView) bindings[23], (ImageView) bindings[6],
                (CheckBox) bindings[35], (CheckBox) bindings[37], (CoordinatorLayout) bindings[0],
                (LinearLayout) bindings[20]);
        // The layout tag was read while mapping; the binding itself becomes the root's tag.
        this.root.setTag(null);
        setRootTag(root);
        // Runs after setRootTag so the first rebind is scheduled for a binding already attached to
        // its root.
        invalidateAll();
    }
}
