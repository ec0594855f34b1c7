/*
 * Drives the resend-code countdown on the code screen. Each tick shows the whole seconds left
 * followed by the resend_vcode text. When the countdown finishes it sets canResend, which
 * VcodeClickListener checks before resending, and restyles the label with a new text color and
 * background.
 */
package app.listeners;

import android.os.CountDownTimer;

import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.module_core.ResourceIds;

public final class ResendCountdownTimer extends CountDownTimer {
    public final VcodeActivity activity;

    /**
     * millisInFuture is the total countdown in ms and countDownInterval the tick interval in ms.
     */
    public ResendCountdownTimer(VcodeActivity vcodeActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = vcodeActivity;
    }

    @Override // android.os.CountDownTimer
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder; for example, 59,400 ms left shows 59.
        long seconds = millisUntilFinished / 1000;
        this.activity.getMBinding().tvVcodeTime.setText(seconds + this.activity.getResources().getString(ResourceIds.string.resend_vcode));
    }

    @Override // android.os.CountDownTimer
    public void onFinish() {
        VcodeActivity vcodeActivity = this.activity;
        vcodeActivity.canResend = true;
        vcodeActivity.getMBinding().tvVcodeTime.setText(this.activity.getResources().getString(ResourceIds.string.resend_vcode_clickable));
        this.activity.getMBinding().tvVcodeTime.setTextColor(this.activity.getResources().getColor(ResourceIds.color.black_3, null));
        this.activity.getMBinding().tvVcodeTime.setBackgroundResource(ResourceIds.drawable.shape_vcode_yellow);
    }
}
