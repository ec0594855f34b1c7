/*
 * Disposes the ViewTargetRequestDelegate currently held by an ImageViewAttachListener and clears
 * the reference. ViewTargetRequestDelegate.onDestroy launches it as a coroutine once it has dealt
 * with the listener's earlier job.
 */
package image.target;

import L4.w_2;

import androidx.lifecycle.q;

import image.view.ImageViewTarget;

/**
 * Disposes the [ImageViewAttachListener]'s current request delegate and clears it.
 */
public final class ClearRequestAction extends s4.h_2 implements z4.p_2 {

    public final ImageViewAttachListener target;

    public ClearRequestAction(ImageViewAttachListener target, q4.c_2 continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public q4.c_2 create(Object value, q4.c_2 completion) {
        return new ClearRequestAction(target, completion);
    }

    @Override
    public Object invoke(Object o, Object o2) {
        // Builds a fresh instance bound to the given completion and runs its body at once, so the
        // action keeps no state beyond target.
        ClearRequestAction clearRequestAction = (ClearRequestAction) create(o, (q4.c_2) o2);
        m4.j result = m4.j.a;
        clearRequestAction.invokeSuspend(result);
        return result;
    }

    @Override
    public Object invokeSuspend(Object o) {
        N1.a_2.t(o);
        // Dispose the current delegate, if any, and clear it.
        ImageViewAttachListener listener = this.target;
        ViewTargetRequestDelegate requestDelegate = listener.delegate;
        if (requestDelegate != null) {
            w_2.c(requestDelegate.job);
            q lifecycle = requestDelegate.lifecycle;
            ImageViewTarget target = requestDelegate.target;
            // A delegate may have no target; then only the delegate itself is removed as an
            // observer.
            if (target != null) {
                lifecycle.c(target);
            }
            lifecycle.c(requestDelegate);
        }
        // This runs even when there was no delegate, so the listener always ends with delegate
        // null and a later start finds nothing to dispose.
        listener.delegate = null;
        return m4.j.a;
    }
}
