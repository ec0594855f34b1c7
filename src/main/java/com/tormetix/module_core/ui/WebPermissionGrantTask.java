/*
 * When run, hands a stored WebView PermissionRequest to one of two grant helpers: the
 * HKWebClassActivity one for index 0 and the HKWebOtherActivity one for any other index.
 */
package com.tormetix.module_core.ui;

import android.webkit.PermissionRequest;

public final class WebPermissionGrantTask implements Runnable {
    public final int index;
    public final PermissionRequest request;

    public WebPermissionGrantTask(PermissionRequest request, int index) {
        this.index = index;
        this.request = request;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0:
                HKWebClassActivity$initView$6.grantPermissionRequest(this.request);
                break;
            default:
                HKWebOtherActivity$initView$5.grantPermissionRequest(this.request);
                break;
        }
    }
}
