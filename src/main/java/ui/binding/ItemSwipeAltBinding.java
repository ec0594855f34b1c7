/*
 * A BaseViewBinding with 18 view ids mapped to indices 1 to 18. Its constructor only hands the two
 * views to BaseViewBinding and calls neither mapBindings nor invalidateAll. So dirtyFlags starts
 * at 0 and hasPendingBindings is false until invalidateAll sets it to 1.
 */
package ui.binding;

import android.util.SparseIntArray;
import android.view.View;

public final class ItemSwipeAltBinding extends BaseViewBinding {

    // Layout view ids and their binding indices.
    public static final SparseIntArray viewIdMap;

    /**
     * Changes only in executeBindings (to 0) and invalidateAll (to 1).
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        // Same id set as ItemSwipeBinding, but three ids hold indices 6 to 8 in a different order.
        viewIdMap.put(2131230799, 1);
        viewIdMap.put(2131231093, 2);
        viewIdMap.put(2131231533, 3);
        viewIdMap.put(2131231536, 4);
        viewIdMap.put(2131231535, 5);
        viewIdMap.put(2131231258, 6);
        viewIdMap.put(2131230990, 7);
        viewIdMap.put(2131231516, 8);
        viewIdMap.put(2131231054, 9);
        viewIdMap.put(2131231061, 10);
        viewIdMap.put(2131231056, 11);
        viewIdMap.put(2131231055, 12);
        viewIdMap.put(2131231062, 13);
        viewIdMap.put(2131231067, 14);
        viewIdMap.put(2131231071, 15);
        viewIdMap.put(2131231126, 16);
        viewIdMap.put(2131231459, 17);
        viewIdMap.put(2131231302, 18);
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

    public ItemSwipeAltBinding(View root, View content) {
        // The first argument becomes the ViewDataBinding's view and the second is stored as
        // BaseViewBinding.root.
        super(root, content);
    }
}
