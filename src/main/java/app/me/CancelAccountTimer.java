package app.me;

import android.os.CountDownTimer;

import binding.CancelAccountBinding;

import com.tormetix.module4_me.ui.CancelAccountActivity;
import com.tormetix.module_core.ResourceIds;

public final class CancelAccountTimer extends CountDownTimer {
    public final CancelAccountActivity activity;

    /**
     * Both durations are in milliseconds and are passed straight to CountDownTimer.
     */
    public CancelAccountTimer(CancelAccountActivity cancelAccountActivity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        activity = cancelAccountActivity;
    }

    @Override
    public final void onFinish() {
        CancelAccountActivity cancelAccountActivity = activity;
        // The flag is set before the button is restyled, so the activity allows a resend as soon
        // as the countdown ends.
        cancelAccountActivity.canGetCode = true;
        ((CancelAccountBinding) cancelAccountActivity.getMBinding()).tvVcodeTime.setText(cancelAccountActivity.getResources().getString(ResourceIds.string.resend_vcode_clickable));
        ((CancelAccountBinding) cancelAccountActivity.getMBinding()).tvVcodeTime.setTextColor(cancelAccountActivity.getResources().getColor(ResourceIds.color.black_3, null));
        ((CancelAccountBinding) cancelAccountActivity.getMBinding()).tvVcodeTime.setBackgroundResource(ResourceIds.drawable.shape_vcode_yellow);
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so 59999 ms left shows as 59.
        long seconds = millisUntilFinished / 1000;
        CancelAccountActivity cancelAccountActivity = activity;
        ((CancelAccountBinding) cancelAccountActivity.getMBinding()).tvVcodeTime.setText(seconds + cancelAccountActivity.getResources().getString(ResourceIds.string.resend_vcode));
    }
}
