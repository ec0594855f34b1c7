/*
 * Binds the activity_choose layout's root and seven id-named views to ActivityChooseBinding. The
 * static table gives each id a slot, mapBindings walks the view tree to fill an array by slot, and
 * the private constructor casts each slot for the super constructor. The only state is one
 * dirty-flag long under the instance lock: invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it without touching any view.
 */
package com.tormetix.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public class ActivityChooseBindingImpl extends ActivityChooseBinding {

    /**
     * Null tells mapBindings there are no included layouts to bind.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these ids take slots 1 to 7 and mapBindings gets an array of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.id.ll_container, 1);
        // The constructor reads slot 2 back as an ImageView, so a view of another class with this
        // id makes construction throw ClassCastException.
        sViewsWithIds.put(ResourceIds.id.iv_close, 2);
        sViewsWithIds.put(ResourceIds.id.tab_layout, 3);
        sViewsWithIds.put(ResourceIds.id.nsv, 4);
        sViewsWithIds.put(ResourceIds.id.ll_subject, 5);
        sViewsWithIds.put(ResourceIds.id.ll_phase, 6);
        sViewsWithIds.put(ResourceIds.id.ll_confirm, 7);
    }

    public ActivityChooseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A slot whose id is not found in the tree stays null in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the super constructor's parameter order; indices must match sViewsWithIds.
     */
    private ActivityChooseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        // Clear the layout tag read during mapping, then store this binding on the root.
        this.root.setTag(null);
        setRootTag(root);
        // Runs last, so the first rebind is requested only after every view is cast and the root
        // is tagged.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The field initializer set all bits once super returned; this narrows them to one
                // flag, and the lock keeps the 64-bit write atomic and visible across threads.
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
        // Reports any id as handled and keeps no value.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing is the whole rebind; hasPendingBindings then reports false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
