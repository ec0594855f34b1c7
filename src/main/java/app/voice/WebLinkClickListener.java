/*
 * Handles a click that stops the owner's speech recognizer, sets the owner to state 1 and opens a
 * web page built from the speech utility's appid parameter. It reads and writes fields of the
 * EndViewHolder it was given, and creates that holder's DialogCache on first use.
 */
package app.voice;

import app.web.UrlEncoder;

import app.dialog.DialogCache;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordenix.rum.android.sdk.track.TrackInstrument;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.msc.util.log.DebugLog;

public final class WebLinkClickListener implements View.OnClickListener {
    public final EndViewHolder owner;
    public final Context context;

    public WebLinkClickListener(EndViewHolder owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    // Stops listening and opens the iFlytek site for the configured app id.
    @Override
    public void onClick(View view) {
        TrackInstrument.trackViewOnClick(view);
        try {
            // The appid is URL-encoded before it is appended, so it reads as a single query value.
            Uri uri = Uri.parse("http://www.xunfei.cn/?appid=" + UrlEncoder.encode(SpeechUtility.getUtility().getParameter("appid")));
            DebugLog.LogD(uri.toString());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.state = 1;
            owner.refresh();
            owner.recognizer.stopListening();
            if (owner.dialogCache == null) {
                owner.dialogCache = new DialogCache(owner.getContext().getApplicationContext());
            }
            owner.state = 1;
            owner.refresh();
            context.getApplicationContext().startActivity(intent);
        } catch (Exception e) {
            // Any exception from building the URL, updating the owner or starting the activity is
            // logged as a warning and swallowed.
            DebugLog.LogW("failed");
        }
    }
}
