/*
 * Builds the activity_pay binding by finding twenty-two id-named views plus the root and storing
 * them in ActivityPayBinding's fields. sViewsWithIds maps each id to a slot, mapBindings fills a
 * 23-slot array by walking the view tree, and the private constructor casts every slot to the type
 * of its matching super-constructor parameter. The layout has no variables or observed fields; the
 * only state is a dirty-flag long guarded by the instance lock, set by invalidateAll, tested by
 * hasPendingBindings and cleared by executeBindings.
 */
package com.tormetix.module_core.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tormetix.module_core.ResourceIds;

public class ActivityPayBindingImpl extends ActivityPayBinding {

    /**
     * Null because the layout includes no other binding layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0 is the root, so these ids take slots 1 to 22 and mapBindings gets an array of 23.
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order ids are put here, not the field order of ActivityPayBinding, so
        // each slot number must match the index the constructor reads.
        sViewsWithIds.put(ResourceIds.id.rl1, 1);
        sViewsWithIds.put(ResourceIds.id.iv_pay_intro, 2);
        sViewsWithIds.put(ResourceIds.id.iv_close, 3);
        sViewsWithIds.put(ResourceIds.id.rl2, 4);
        sViewsWithIds.put(ResourceIds.id.fl, 5);
        sViewsWithIds.put(ResourceIds.id.tv_pay1, 6);
        sViewsWithIds.put(ResourceIds.id.tv_pay2, 7);
        sViewsWithIds.put(ResourceIds.id.ll_go_pay, 8);
        sViewsWithIds.put(ResourceIds.id.rl3, 9);
        sViewsWithIds.put(ResourceIds.id.iv_pay_back, 10);
        sViewsWithIds.put(ResourceIds.id.rl_alipay, 11);
        sViewsWithIds.put(ResourceIds.id.checkbox_alipay, 12);
        sViewsWithIds.put(ResourceIds.id.checkbox_wxpay, 13);
        sViewsWithIds.put(ResourceIds.id.tv_price_pay, 14);
        sViewsWithIds.put(ResourceIds.id.tv_confirm_pay, 15);
        sViewsWithIds.put(ResourceIds.id.rl4, 16);
        sViewsWithIds.put(ResourceIds.id.iv_other_image, 17);
        sViewsWithIds.put(ResourceIds.id.tv_other_str, 18);
        sViewsWithIds.put(ResourceIds.id.ll_save_qrcode, 19);
        sViewsWithIds.put(ResourceIds.id.rl5, 20);
        sViewsWithIds.put(ResourceIds.id.tv_other_str2, 21);
        // Slot 22, the highest, fixes the array size passed to mapBindings at 23.
        sViewsWithIds.put(ResourceIds.id.ll_confirm, 22);
    }

    public ActivityPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Views are placed at their slots; an id not found under root leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the super constructor's parameter order; indices must match sViewsWithIds.
     */
    private ActivityPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, consistent with onFieldChange returning false. As
        // an example, the first parameter checkboxAlipay takes slot 12, where checkbox_alipay was
        // put, and root takes slot 0, the root view cast to RelativeLayout.
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.CheckBox) bindings[13]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // Clear the layout tag read during mapping, then store this binding on the root.
        this.root.setTag(null);
        // this.root is ActivityPayBinding's field, set from slot 0, so it is the same view as the
        // root argument.
        setRootTag(root);
        // Called after the fields are set, so the scheduled rebind works on a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones value the field initializer set after super returned; the
                // lock keeps the 64-bit write atomic and visible to other threads.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports any variable id as set without storing it.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no notification marks the binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
            // No expressions exist, so the rebind only clears the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
