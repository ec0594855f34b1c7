/*
 * Wraps one of five HKWebClassActivity actions as a Runnable, picking the action by the index
 * fixed at construction and passing the stored activity.
 */
package com.tormetix.module_core.ui;

public final class HKWebClassActivityTask implements Runnable {
    public final int index;
    public final HKWebClassActivity activity;

    public HKWebClassActivityTask(HKWebClassActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        HKWebClassActivity target = activity;
        switch (index) {
            case 0:
                HKWebClassActivity.notifyIseAudioFinished(target);
                break;
            case 1:
                HKWebClassActivity.requestCameraPermissionNow(target);
                break;
            case 2:
                HKWebClassActivity.showSpineLoading(target);
                break;
            case 3:
                HKWebClassActivity.hideSpineLoading(target);
                break;
            // Index 4 and any value outside 0 to 3 reset the behavior state.
            default:
                HKWebClassActivity.resetBehaviorState(target);
        }
    }
}
