/*
 * Forwards a click to one of three static ChooseActivity handlers, chosen by the index given at
 * construction, and passes the activity and the argument cast to View.
 */
package com.tormetix.module_core.ui;

import android.view.View;

import z4.l_2;

public final class ChooseActivityClickListener implements l_2 {
    public final int index;
    public final ChooseActivity activity;

    public ChooseActivityClickListener(ChooseActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        // Index 0 closes, 1 confirms, and 2 or any other value resets.
        switch (index) {
            case 0:
                result = ChooseActivity.onCloseClicked(activity, (View) arg);
                break;
            case 1:
                result = ChooseActivity.onConfirmClicked(activity, (View) arg);
                break;
            default:
                result = ChooseActivity.onResetClicked(activity, (View) arg);
        }

        return result;
    }
}
