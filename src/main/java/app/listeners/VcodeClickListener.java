package app.listeners;

import android.view.View;

import com.tormetix.huanke.login.VcodeActivity;
import com.tormetix.module_core.utils.KVUtil;

import functions.Transform;
import lang.LazyHolder;
import lang.NoValue;
import runtime.NullChecks;
import app.net.dispatch.LoginViewModel;
import app.net.dispatch.SendVcodeCall;

/**
 * Called with the clicked View. Type 0 closes the screen, 1 resends the code and any other value
 * reopens the keyboard on the current code box. It always returns NoValue.INSTANCE.
 */
public final class VcodeClickListener implements Transform {
    public final VcodeActivity activity;

    public VcodeClickListener(VcodeActivity vcodeActivity, int type) {
        this.activity = vcodeActivity;
        this.type=type;
    }
    public final int type;
    @Override
    public final Object invoke(Object obj) {
        NoValue result= NoValue.INSTANCE;
        final VcodeActivity activity =this.activity;
        View view = (View) obj;
        switch(type){
            case 0:
                int i = VcodeActivity.stability;
                NullChecks.checkParameter(view, "it");
                activity.finish();
                break;
            case 1:
                int i2 = VcodeActivity.stability;
                NullChecks.checkParameter(view, "it");
                // resending is only possible once the countdown has finished
                if (activity.canResend) {
                    // Falls back to "" if no phone number has been stored.
                    String string = KVUtil.INSTANCE.getString("user_phone", "");
                    LoginViewModel viewModel = (LoginViewModel) ((LazyHolder) activity.viewModelLazy).getValue();
                    NullChecks.checkNotNull(string);
                    viewModel.launch(new SendVcodeCall(viewModel, string, null));
                    break;
                }
                break;
            default:
                int i3 = VcodeActivity.stability;
                NullChecks.checkParameter(view, "it");
                // Throws if the cursor box has not been assigned yet.
                View view2 = activity.currentCursorEditText;
                if (view2 == null) {
                    NullChecks.throwUninitialized("currentCursorEditText");
                    throw null;
                }
                // The keyboard runnable is posted on that field 200 ms later instead of running
                // immediately.
                view2.postDelayed(new ShowKeyboardRunnable(activity,1), 200);
                break;
        }
        return result;
    }
}
