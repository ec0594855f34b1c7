/*
 * Maps a click on the payment screen to one of seven PayActivity handlers, chosen by the index
 * fixed at construction. Each handler gets the activity and the clicked View, and invoke returns
 * its result.
 */
package com.tormetix.module_core.ui;

import android.view.View;

import z4.l_2;

public final class PayActivityClickListener implements l_2 {
    public final int index;
    public final PayActivity activity;

    public PayActivityClickListener(PayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        // Indexes 0 and 6 switch between the pay panel and the other panel; indexes 2 to 4 handle
        // leaving and closing.
        switch(index) {
            case 0:
                result = PayActivity.switchToPayPanel(this.activity, (View)arg);
                break;
            case 1:
                result = PayActivity.onConfirmPayClick(this.activity, (View)arg);
                break;
            case 2:
                result = PayActivity.onBackLeaveClick(this.activity, (View)arg);
                break;
            case 3:
                result = PayActivity.onLeaveClick(this.activity, (View)arg);
                break;
            case 4:
                result = PayActivity.onCloseClick(this.activity, (View)arg);
                break;
            case 5:
                result = PayActivity.onSaveImageClick(this.activity, (View)arg);
                break;
            // Index 6 and any other unmatched value switch to the other panel.
            default:
                result = PayActivity.switchToOtherPanel(this.activity, (View)arg);
                break;
        }

        return result;
    }
}
