/*
 * Turns a view click into one of five HKWebOtherActivity share-sheet handlers, chosen by the index
 * given at construction. invoke casts its argument to View, passes it with the activity, and
 * returns the handler's result.
 */
package com.tormetix.module_core.ui;

import android.view.View;

import z4.l_2;

public final class HKWebOtherActivityClickListener implements l_2 {
    public final int index;
    public final HKWebOtherActivity activity;

    public HKWebOtherActivityClickListener(HKWebOtherActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        switch(index) {
            case 0:
                // A non-View argument throws ClassCastException on this cast, as it does in every
                // branch.
                result = HKWebOtherActivity.onWeChatShareClick(activity, (View)arg);
                break;
            case 1:
                result = HKWebOtherActivity.onMomentShareClick(activity, (View)arg);
                break;
            case 2:
                result = HKWebOtherActivity.onSaveImageClick(activity, (View)arg);
                break;
            case 3:
                result = HKWebOtherActivity.onCancelShareClick(activity, (View)arg);
                break;
            // Index 4, and any other value not matched above, collapses the sheet.
            default:
                result = HKWebOtherActivity.onSheetCollapseClick(activity, (View)arg);
                break;
        }

        return result;
    }
}
