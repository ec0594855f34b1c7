/*
 * Dispatches a callback to one of seven HKWebPracActivity methods by index. Five of them are
 * share-sheet clicks that take a View, one takes a speech result as a String, and one starts voice
 * recognition with an integer code. invoke returns the chosen method's result.
 */
package com.tormetix.module_core.ui;

import android.view.View;

import z4.l_2;

public final class HKWebPracActivityClickListener implements l_2 {
    public final int index;
    public final HKWebPracActivity activity;

    public HKWebPracActivityClickListener(HKWebPracActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        switch(index) {
            case 0:
                result = HKWebPracActivity.invokeShareWechat(activity, (View)arg);
                break;
            case 1:
                result = HKWebPracActivity.invokeShareMoment(activity, (View)arg);
                break;
            case 2:
                result = HKWebPracActivity.invokeShareImageToAlbum(activity, (View)arg);
                break;
            case 3:
                result = HKWebPracActivity.invokeShareCancel(activity, (View)arg);
                break;
            case 4:
                result = HKWebPracActivity.invokeHideSheet(activity, (View)arg);
                break;
            case 5:
                // Here the argument is expected to be text, not a View.
                result = HKWebPracActivity.invokeSpeechResult(activity, (String)arg);
                break;
            // Any unmatched index, 6 included, unboxes the argument as an Integer, so a null
            // argument throws NullPointerException.
            default:
                int code = (Integer)arg;
                result = HKWebPracActivity.invokeStartVoiceRecognition(activity, code);
                break;
        }

        return result;
    }
}
