/*
 * Listens for checked changes on PayActivity's Alipay and Wxpay options or on a Chip, picked by
 * index. Indexes 0 and 1 call the activity's handlers. Any other index passes the event to a
 * listener the Chip holds, if one is set.
 */
package com.tormetix.module_core.ui;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

public final class PayCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    /**
     * Typed as KeyEvent.Callback so it can hold either an Activity or a View. Indexes 0 and 1 need
     * a PayActivity and other indexes need a Chip, or the cast throws.
     */
    public final KeyEvent.Callback target;

    public PayCheckChangeListener(KeyEvent.Callback target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch(index) {
            case 0:
                PayActivity.onAlipayChecked((PayActivity)target, button, isChecked);
                break;
            case 1:
                PayActivity.onWxpayChecked((PayActivity)target, button, isChecked);
                break;
            default:
                // Forward to the listener registered on the chip
                CompoundButton.OnCheckedChangeListener listener = ((Chip)target).i;
                if (listener != null) {
                    listener.onCheckedChanged(button, isChecked);
                }
                break;
        }
    }
}
