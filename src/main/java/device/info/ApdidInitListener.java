/*
 * Receives the security SDK's init result, stores its apdid token in slot 0 of a caller-shared
 * array, then opens the ConditionVariable so a waiting thread can read it.
 */
package device.info;

import android.os.ConditionVariable;

import com.alipay.apmobilesecuritysdk.face.APSecuritySdk;

public final class ApdidInitListener implements APSecuritySdk.InitResultListener {
    public final ConditionVariable latch;
    public final String[] tokenHolder;

    public ApdidInitListener(String[] tokenHolder, ConditionVariable latch) {
        this.tokenHolder = tokenHolder;
        this.latch = latch;
    }

    @Override // com.alipay.apmobilesecuritysdk.face.APSecuritySdk.InitResultListener
    public final void onResult(APSecuritySdk.TokenResult result) {
        if (result != null) {
            this.tokenHolder[0] = result.apdidToken;
        }
        // A null result leaves the slot untouched but still releases the waiter.
        this.latch.open();
    }
}
