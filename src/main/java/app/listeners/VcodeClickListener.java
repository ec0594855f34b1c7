/*
 * Serves as the click action for the code screen's controls, with the type fixed per instance
 * picking the action. It reads the screen's canResend flag, its lazily held LoginViewModel and its
 * currentCursorEditText.
 */
package app.listeners;

import android.view.View;

import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.module_core.utils.KVUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.net.dispatch.LoginViewModel;
import app.net.dispatch.NamedStateCall;

/**
 * Called with the clicked View. Type 0 closes the screen, 1 resends the code and any other value
 * reopens the keyboard on the current code box. It always returns Unit.INSTANCE.
 */
public final class VcodeClickListener implements Function1<View, Unit> {
    public final VcodeActivity activity;

    public VcodeClickListener(VcodeActivity vcodeActivity, int type) {
        this.activity = vcodeActivity;
        this.type=type;
    }
    public final int type;
    @Override
    public final Unit invoke(View view) {
        Unit result= Unit.INSTANCE;
        final VcodeActivity activity =this.activity;
        switch(type){
            case 0:
                Intrinsics.checkNotNullParameter(view, "it");
                activity.finish();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(view, "it");
                // resending is only possible once the countdown has finished
                if (activity.canResend) {
                    // canResend is set by ResendCountdownTimer when the countdown ends, and while
                    // it is false a tap does nothing. The phone number comes from user_phone
                    // stored at login; if that key is missing, an empty string is sent as is.
                    String string = KVUtil.INSTANCE.getString("user_phone", "");
                    LoginViewModel viewModel = activity.viewModelLazy.getValue();
                    Intrinsics.checkNotNull(string);
                    viewModel.launch(new NamedStateCall(viewModel, string));
                    break;
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(view, "it");
                View view2 = activity.currentCursorEditText;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentCursorEditText");
                    throw null;
                }
                // The action is posted 200 ms later on the box itself, so it runs after the click
                // has been handled. It fails first if currentCursorEditText was never set.
                view2.postDelayed(new ShowKeyboardRunnable(activity,1), 200);
                break;
        }
        return result;
    }
}
