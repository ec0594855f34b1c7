package image.target;

import L4.w_2;
import L4.z_2;

import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.q;

import com.tordenix.rum.android.sdk.track.TrackInstrument;

import image.view.ImageViewTarget;

/**
 * Belongs to one ImageView and holds its delegate, pending job and request handle, which
 * ViewTargetRequestDelegate and ClearRequestAction read and replace.
 */
public final class ImageViewAttachListener implements View.OnAttachStateChangeListener {

    public RequestHandle requestHandle;
    public z_2 job;

    public final ImageView view;

    /**
     * Set when the pending request was enqueued again after the [view] was attached to a window.
     */
    public boolean restarted;

    /**
     * The request delegate currently bound to the [view].
     */
    public ViewTargetRequestDelegate delegate;

    public ImageViewAttachListener(ImageView view) {
        TrackInstrument.trackViewOnClick(ImageViewAttachListener.class, view);
        this.view = view;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        TrackInstrument.trackViewOnClick(ImageViewAttachListener.class, v);
        // Restart the pending request if the view is attached to a window.
        ViewTargetRequestDelegate requestDelegate = delegate;
        // With no delegate bound, attaching does nothing.
        if (requestDelegate == null) {
            return;
        }
        // Set before the enqueue, and never reset in this class.
        restarted = true;
        requestDelegate.imageLoader.enqueue(requestDelegate.request);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        TrackInstrument.trackViewOnClick(ImageViewAttachListener.class, v);
        // Dispose the pending request if the view is detached from a window.
        ViewTargetRequestDelegate requestDelegate = delegate;
        // Unlike ClearRequestAction, detaching leaves delegate bound, so the next attach enqueues
        // the same request again.
        if (requestDelegate != null) {
            w_2.c(requestDelegate.job);
            q lifecycle = requestDelegate.lifecycle;
            ImageViewTarget target = requestDelegate.target;
            if (target != null) {
                lifecycle.c(target);
            }
            lifecycle.c(requestDelegate);
        }
    }
}
