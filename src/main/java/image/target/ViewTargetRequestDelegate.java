/*
 * Ties one image request to an ImageViewTarget and a lifecycle through the view's
 * ImageViewAttachListener. start registers this delegate and the target as lifecycle observers,
 * then binds itself to the listener, disposing any earlier delegate. restart does nothing while
 * the view is attached; otherwise it rebinds the same way and throws CancellationException, and
 * the request waits until onViewAttachedToWindow enqueues it again. onDestroy launches
 * ClearRequestAction under the listener's lock to unbind the delegate. Disposing means three
 * steps: cancel the job, remove the target, then remove the delegate from its lifecycle. That
 * sequence repeats in start, restart, ClearRequestAction and the detach callback.
 */
package image.target;

import L4.D_2;
import L4.V_2;
import L4.f0;
import L4.w_2;
import L4.z_2;

import androidx.lifecycle.q;
import androidx.lifecycle.v_2;

import app.imageloader.ImageLoader;
import image.util.ViewUtils;
import image.view.ImageViewTarget;

import java.util.concurrent.CancellationException;

/**
 * A [RequestDelegate] for [ViewTarget]s and [LifecycleObserver]s to manage the lifecycle of [ImageRequest]s.
 */
public final class ViewTargetRequestDelegate implements RequestDelegate {

    public final ImageLoader imageLoader;

    public final ImageRequest request;

    public final ImageViewTarget target;

    public final q lifecycle;

    public final V_2 job;

    public ViewTargetRequestDelegate(ImageLoader imageLoader, ImageRequest request, ImageViewTarget target, q lifecycle, V_2 job) {
        this.imageLoader = imageLoader;
        this.request = request;
        this.target = target;
        this.lifecycle = lifecycle;
        this.job = job;
    }

    @Override
    public void restart() {
        ImageViewTarget target = this.target;
        // An attached view needs no waiting, so the method returns and the request goes on.
        if (target.view.isAttachedToWindow()) {
            return;
        }
        // Replace the delegate bound to the view, disposing the previous one.
        ImageViewAttachListener listener = ViewUtils.getAttachListener(target.view);
        ViewTargetRequestDelegate previous = listener.delegate;
        if (previous != null) {
            w_2.c(previous.job);
            q previousLifecycle = previous.lifecycle;
            ImageViewTarget previousTarget = previous.target;
            if (previousTarget != null) {
                previousLifecycle.c(previousTarget);
            }
            previousLifecycle.c(previous);
        }
        listener.delegate = this;
        // The throw cancels the caller's request, but this delegate stays bound, so
        // onViewAttachedToWindow can enqueue the same request once the view is attached.
        throw new CancellationException("'ViewTarget.view' must be attached to a window.");
    }

    @Override
    public void onDestroy(v_2 owner) {
        // Cancel any pending job and clear the view's delegate on the main dispatcher.
        ImageViewAttachListener listener = ViewUtils.getAttachListener(target.view);
        // The listener is the lock, so reading its old job and storing the new coroutine happen as
        // one step for any other code that locks it too.
        synchronized (listener) {
            f0 pendingJob = listener.job;
            if (pendingJob != null) {
                pendingJob.f(null);
            }
            q4.h_2 mainContext = Q4.n_2.a.e;
            ClearRequestAction action = new ClearRequestAction(listener, null);
            L4.u_2 coroutineStart = L4.u_2.DEFAULT;
            q4.h_2 context = w_2.e(q4.i_2.a, mainContext, true);
            S4.e_2 defaultDispatcher = D_2.a;
            q4.h_2 launchContext = context != defaultDispatcher && context.q(q4.d_2.a) == null ? context.j(defaultDispatcher) : context;
            z_2 coroutine = new z_2(launchContext, true, 1);
            coroutine.K(coroutineStart, coroutine, action);
            // Stored so that the next onDestroy for this view reaches this launch before starting
            // another.
            listener.job = coroutine;
            listener.requestHandle = null;
        }
    }

    @Override
    public void start() {
        // Register this delegate and re-register the target as lifecycle observers.
        q lifecycle = this.lifecycle;
        lifecycle.a(this);
        ImageViewTarget target = this.target;
        if (target != null) {
            // Removing before adding keeps the target from being registered twice when start runs
            // again for the same target.
            lifecycle.c(target);
            lifecycle.a(target);
        }
        // Bind this delegate to the view, disposing the previous one.
        ImageViewAttachListener listener = ViewUtils.getAttachListener(target.view);
        ViewTargetRequestDelegate previous = listener.delegate;
        if (previous != null) {
            w_2.c(previous.job);
            q previousLifecycle = previous.lifecycle;
            ImageViewTarget previousTarget = previous.target;
            if (previousTarget != null) {
                previousLifecycle.c(previousTarget);
            }
            previousLifecycle.c(previous);
        }
        // Binding comes last, so the previous delegate is already disposed when this one takes its
        // place.
        listener.delegate = this;
    }
}
