/*
 * Routes a callback to one of nine static HKWebClassActivity methods, picked by the index fixed at
 * construction. invoke casts its untyped argument to the type the chosen method takes, which is a
 * String result text, a clicked View, a permission flag or an integer code. It returns whatever
 * that method returns.
 */
package com.tormetix.module_core.ui;

import android.view.View;

import z4.l_2;

public final class HKWebClassActivityCallback implements l_2 {
    public final int index;
    public final HKWebClassActivity activity;

    public HKWebClassActivityCallback(HKWebClassActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object arg) {
        Object result;
        // The argument's runtime type must match the index or the cast throws ClassCastException;
        // index 8 and any value above 7 go to saveShareImage.
        switch(index) {
            case 0:
                result = HKWebClassActivity.sendIseResultOnReview(activity, (String)arg);
                break;
            case 1:
                result = HKWebClassActivity.closeSheetClick(activity, (View)arg);
                break;
            case 2:
                // Unboxing a null argument here, or in the Integer case below, throws
                // NullPointerException.
                boolean granted = (Boolean)arg;
                result = HKWebClassActivity.notifyCameraPermission(activity, granted);
                break;
            case 3:
                result = HKWebClassActivity.sendSpeechResultOnRecognition(activity, (String)arg);
                break;
            case 4:
                int code = (Integer)arg;
                result = HKWebClassActivity.onRecognitionPermissionResult(activity, code);
                break;
            case 5:
                result = HKWebClassActivity.onSheetCollapseClick(activity, (View)arg);
                break;
            case 6:
                result = HKWebClassActivity.onWechatShareClick(activity, (View)arg);
                break;
            case 7:
                result = HKWebClassActivity.onMomentShareClick(activity, (View)arg);
                break;
            default:
                result = HKWebClassActivity.saveShareImage(activity, (View)arg);
        }

        return result;
    }
}
