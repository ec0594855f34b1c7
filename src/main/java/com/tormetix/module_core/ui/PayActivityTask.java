/*
 * Wraps one of four PayActivity steps that show or hide a panel as a Runnable, picked by the index
 * fixed at construction.
 */
package com.tormetix.module_core.ui;

public final class PayActivityTask implements Runnable {
    public final int index;
    public final PayActivity activity;

    public PayActivityTask(PayActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PayActivity target = this.activity;
        switch(index) {
            case 0:
                PayActivity.hideDetailPanel(target);
                break;
            case 1:
                PayActivity.showOtherPanel(target);
                break;
            case 2:
                PayActivity.hidePayPanel(target);
                break;
            // Index 3 and any other unmatched value show the pay panel.
            default:
                PayActivity.showPayPanel(target);
                break;
        }
    }
}
