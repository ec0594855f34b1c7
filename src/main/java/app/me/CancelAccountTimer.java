/*
 * Runs the resend wait for a verification code on the cancel-account screen. On each tick it
 * writes the seconds left into tvVcodeTime. On finish it sets the activity's canGetCode to true
 * and gives the view the clickable text, the black_3 color and the yellow background.
 */
package app.me;

import android.os.CountDownTimer;

import binding.CancelAccountBinding;

import com.tormetix.module4_me.ui.CancelAccountActivity;
import com.tormetix.module_core.ResourceIds;

public final class CancelAccountTimer extends CountDownTimer {
    public final CancelAccountActivity activity;

    public CancelAccountTimer(CancelAccountActivity cancelAccountActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = cancelAccountActivity;
    }

    @Override
    public final void onFinish() {
        activity.canGetCode = true;
        ((CancelAccountBinding) activity.getMBinding()).tvVcodeTime.setText(activity.getResources().getString(ResourceIds.string.resend_vcode_clickable));
        ((CancelAccountBinding) activity.getMBinding()).tvVcodeTime.setTextColor(activity.getResources().getColor(ResourceIds.color.black_3, null));
        ((CancelAccountBinding) activity.getMBinding()).tvVcodeTime.setBackgroundResource(ResourceIds.drawable.shape_vcode_yellow);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59999 ms left shows as 59, followed by the
        // resend_vcode text.
        long seconds = millisUntilFinished / 1000;
        ((CancelAccountBinding) activity.getMBinding()).tvVcodeTime.setText(seconds + activity.getResources().getString(ResourceIds.string.resend_vcode));
    }
}
