/*
 * Routes a string value to one of several static handlers on activity classes, chosen by the
 * integer fixed at construction. Kind 0 does nothing, kinds 1–5 call HKWebClassActivity, 6–8 call
 * HKWebPracActivity, and any other value calls HKWebTrailActivity.
 */
package course.web;

import android.webkit.ValueCallback;

import com.tormetix.module_core.ui.HKWebClassActivity;
import com.tormetix.module_core.ui.HKWebPracActivity;
import com.tormetix.module_core.ui.HKWebTrailActivity;

public final class ActivityCallback implements ValueCallback {
    public final int kind;

    public ActivityCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        int kind = this.kind;
        // The cast runs before the switch, so a non-String value throws ClassCastException even
        // for kind 0; a null passes through to the handler.
        String str = (String) obj;
        switch (kind) {
            case 0:
                break;
            case 1:
                HKWebClassActivity.logPlayIseResult(str);
                break;
            case 2:
                HKWebClassActivity.logSendIseResult(str);
                return;
            case 3:
                HKWebClassActivity.logSpeechResult(str);
                return;
            case 4:
                HKWebClassActivity.logCameraResult(str);
                return;
            case 5:
                HKWebClassActivity.logPermissionReject(str);
                return;
            case 6:
                HKWebPracActivity.invokeSendSpeechResult(str);
                return;
            case 7:
                HKWebPracActivity.invokePaySuccessResult(str);
                return;
            case 8:
                HKWebPracActivity.invokeReloadWebResult(str);
                return;
            // Any kind outside 0–8, negatives included, ends up here.
            default:
                HKWebTrailActivity.logEvaluateResult(str);
                return;
        }
    }
}
