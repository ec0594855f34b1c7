/*
 * Makes a clickable text span whose behaviour is chosen by kind. Kind 0 treats target as a URL
 * string and opens it through an ACTION_VIEW intent. Kind 1 treats target as a
 * CancelAccountPreActivity and draws the link in a fixed color with no underline. On click it
 * routes through HKRouter to an in-app web activity that shows an account-deletion notice. kind is
 * fixed at construction, but target stays public and can be changed.
 */
package app.voice;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.tormetix.module4_me.R;
import com.tormetix.module4_me.ui.CancelAccountPreActivity;
import com.tormetix.module_core.utils.HKRouter;

public final class AgreementSpan extends ClickableSpan {
    public final int kind;
    /**
     * Holds a URL String for kind 0 or the hosting CancelAccountPreActivity for kind 1. The no-arg
     * constructor leaves it null, so it must be set before a click.
     */
    public Object target;

    public AgreementSpan() {
        this.kind = 0;
    }
    public AgreementSpan(CancelAccountPreActivity target) {
        super();
        this.kind = 1;
        this.target = target;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        switch(this.kind){
            case 1:
                Intrinsics.checkNotNullParameter(ds, "ds");
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FFC100"));
                ds.setUnderlineText(false);
                break;
            default:
                super.updateDrawState(ds);
        }
    }

    @Override
    public void onClick(View widget) {
        int kind = this.kind;
        TrackInstrument.trackViewOnClick(widget);
        switch(kind){
            case 0:
                try {
                    Context context = widget.getContext();
                    String url = (String) target;
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    // The new-task flag lets startActivity run from the widget's context even when
                    // that context is not an Activity.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String pkg = context.getPackageName();
                    it.putExtra("com.android.browser.application_id", pkg);
                    context.startActivity(it);
                } catch (Exception e) {
                    // Any launch failure, including a target that is not a String, is only logged,
                    // so the click then does nothing.
                    Log.e("AgreementSpan", "onClick", e);
                }
                break;
            default:
                Intrinsics.checkNotNullParameter(widget, "widget");
                Bundle bundle = new Bundle();
                bundle.putString("weblink", "https://cdn.appmaker.example/agreements/DeleteAccountNotice.html");
                CancelAccountPreActivity activity = (CancelAccountPreActivity) target;
                bundle.putString("webname", activity.getString(R.string.cancel_account_info1));
                HKRouter.INSTANCE.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle);
        }
    }
}
