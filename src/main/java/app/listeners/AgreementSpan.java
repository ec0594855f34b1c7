/*
 * Styles and handles a tappable stretch of text that opens one of two agreement pages in the
 * in-app web screen, chosen by the type given at construction. A click first reports the view to
 * TrackInstrument. It then builds a Bundle with the page address under "weblink" and a title under
 * "webname", and routes to the web activity by its class name through HKRouter.
 */
package app.listeners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.tormetix.module_core.R;
import com.tormetix.module_core.utils.HKRouter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 使用自定义的 ClickableSpan，在点击事件中打开 WebView
 */
public final class AgreementSpan extends ClickableSpan {

    public AgreementSpan(Activity loginActivity, int type) {
        activity=loginActivity;
        this.type=type;
    }
    /**
     * 0 selects the service agreement page. Every other value selects the privacy policy page.
     */
    public final int type;

    @Override
    public void onClick(View widget) {
        TrackInstrument.trackViewOnClick(widget);
        if (type==0){
            Intrinsics.checkNotNullParameter(widget, "widget");
            Bundle bundle = new Bundle();
            bundle.putString("weblink", "https://cdn.company.example/agreements/UserAgreement.html");
            // The title is looked up through the held activity each time the span is clicked.
            bundle.putString("webname", activity.getString(R.string.service_agreement));
            HKRouter.INSTANCE.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle);


        }else {
            Intrinsics.checkNotNullParameter(widget, "widget");
            Bundle bundle = new Bundle();
            bundle.putString("weblink", "https://cdn.company.example/agreements/PrivacyPolicy.html");
            bundle.putString("webname", activity.getString(R.string.privacy_policy));
            HKRouter.INSTANCE.startActivity(activity, "com.tormetix.module_core.ui.HKWebActivity", bundle);
        }
    }

    /**
     * Both branches apply the base styling first and then set the same color and remove the
     * underline, so the link looks the same whatever the type.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        if (type==0){
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FFC100"));
            ds.setUnderlineText(false);
        }else {
            Intrinsics.checkNotNullParameter(ds, "ds");
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FFC100"));
            ds.setUnderlineText(false);
        }

    }

    /**
     * Serves both as the launch context for the router and as the source of the title strings.
     */
    public final Activity activity;

}
