/*
 * Connects the practice web layout to its typed fields. The constructor collects the root and ten
 * views by id in one pass and passes them to the superclass constructor. A single dirty flag
 * records whether a rebind is pending: construction and invalidateAll set it and request a rebind,
 * and executeBindings resets it. Nothing is bound to data, so no other work happens.
 */
package com.tormetix.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public class ActivityWebPracBindingImpl extends ActivityWebPracBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot table for mapBindings; slot 0 stays free for the root, so ids fill slots 1
     * through 10.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.fl_web_box, 1);
        sViewsWithIds.put(ResourceIds.id.fl_mask, 2);
        sViewsWithIds.put(ResourceIds.id.bottomSheet, 3);
        sViewsWithIds.put(ResourceIds.id.bt_icon, 4);
        sViewsWithIds.put(ResourceIds.id.ll, 5);
        sViewsWithIds.put(ResourceIds.id.ll1, 6);
        sViewsWithIds.put(ResourceIds.id.ll2, 7);
        sViewsWithIds.put(ResourceIds.id.ll3, 8);
        sViewsWithIds.put(ResourceIds.id.dl, 9);
        sViewsWithIds.put(ResourceIds.id.tv_cancel, 10);
    }

    public ActivityWebPracBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots means the root plus the ten ids; null means there are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityWebPracBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 3 comes first, then 4, 9, 2 and 1,
        // with the root, slot 0, next to last. Passing 0 local fields means nothing is observed.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[9]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (android.widget.TextView) bindings[10]
            );
        // Removes the layout tag from the root, then stores this binding as the root's tag.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value with 1; any nonzero value reads as
                // pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so a rebind only marks the work as done.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
