/*
 * Wraps a coroutine context as a scope usable with try-with-resources: closing it looks up the
 * context's Job and cancels it with no cause.
 */
package app.lifecycle;

import runtime.NullChecks;

import coroutines.CoroutineScope;
import coroutines.Job;
import coroutines.JobImpl;
import coroutines.JobKey;

import coroutinecontext.CoroutineContext;

public final class CloseableScope implements AutoCloseable, CoroutineScope {
    public final CoroutineContext coroutineContext;
    @Override
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    public CloseableScope(CoroutineContext coroutineContext2) {
        NullChecks.checkNotNullParameter(coroutineContext2, "coroutineContext");
        this.coroutineContext = coroutineContext2;
    }

    @Override
    public final void close() {
        // A context without a Job makes close a no-op; a Job that is present must be a JobImpl,
        // since it is cast before cancel.
        Job job = (Job) this.coroutineContext.get(JobKey.Key);
        if (job != null) {
            ((JobImpl) job).cancel(null);
        }
    }
}
