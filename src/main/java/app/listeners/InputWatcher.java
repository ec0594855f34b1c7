/*
 * Reacts to text edits on two screens, chosen by type. Type 0 serves the login screen's phone
 * field: it swaps the next-step arrow image and records the drawable id in the view's tag. Any
 * other type copies the text into FeedbackActivity's content field. Only afterTextChanged does any
 * work; the other two callbacks return at once for every type.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

import com.tormetix.huanke.login.LoginActivity;
import com.tormetix.module4_me.ui.FeedbackActivity;
import com.tormetix.module_core.R;
import com.tormetix.module_core.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class InputWatcher implements TextWatcher {
    public final BaseActivity activity;

    public InputWatcher(BaseActivity baseActivity, int type) {
        this.type = type;
        this.activity = baseActivity;
    }

    /**
     * 0 means the host is a LoginActivity and any other value means a FeedbackActivity, so the
     * cast in afterTextChanged must match.
     */
    public final int type;


    public void afterTextChanged(Editable editable) {
        BaseActivity baseActivity = this.activity;
        switch (type) {
            case 0:
                LoginActivity activity = (LoginActivity) baseActivity;
                // an 11-digit phone number enables the next-step arrow
                if (editable == null || editable.length() != 11) {
                    // The tag records which drawable is shown. The reset image is therefore set
                    // and logged only when the plain arrow is not already showing, not on every
                    // keystroke below 11 characters.
                    if (!Intrinsics.areEqual(activity.getMBinding().imgLoginBtn.getTag(), R.drawable.ic_yellow_right_arrow)) {
                        Log.d(activity.getTAG(), "reset");
                        activity.getMBinding().imgLoginBtn.setImageResource(R.drawable.ic_yellow_right_arrow);
                        activity.getMBinding().imgLoginBtn.setTag(Integer.valueOf(R.drawable.ic_yellow_right_arrow));
                    }
                } else {
                    editable.toString();
                    // This runs on every change that leaves exactly 11 characters. The tag is
                    // updated so that a later shorter entry sees the switch and resets it.
                    activity.getMBinding().imgLoginBtn.setImageResource(R.drawable.ic_yellow_right_arrow_2);
                    activity.getMBinding().imgLoginBtn.setTag(Integer.valueOf(R.drawable.ic_yellow_right_arrow_2));
                }
                return;
            default:
                // String.valueOf turns a null editable into the text "null" instead of failing.
                String str = String.valueOf(editable);
                FeedbackActivity activity2 = (FeedbackActivity) baseActivity;
                activity2.content = str;
        }
    }


    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }


    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        switch (type) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
