/*
 * Returns the device's utdid from a process-wide holder, creating it on first use under the
 * holder's class lock when a context is available.
 */
package device.info;

import logging.Logger;

import text.StringUtils;

import utdid.UtdidHolder;
import utdid.UtdidResult;

import android.content.Context;

import trace.TraceContext;

import java.util.concurrent.Callable;

public final class UtdidCallable implements Callable {
    public final Context ctx;
    public final TraceContext tracer;

    public UtdidCallable(Context context, TraceContext traceTemplate) {
        this.ctx = context;
        this.tracer = traceTemplate;
    }

    @Override
    public final Object call() {
        try {
            UtdidResult result;
            synchronized (UtdidHolder.class) {
                result = UtdidHolder.result;

                // A null context, or create returning null, leaves the holder empty, so a later
                // call tries again.
                if (result == null && this.ctx != null) {
                    UtdidHolder.result = UtdidHolder.create(this.ctx);
                    result = UtdidHolder.result;
                }
            }

            if (result == null || StringUtils.isEmpty(result.utdid)) {
                // A missing or empty utdid yields a fixed fallback string, while any thrown error
                // yields an empty string after logging its class name.
                return "ffffffffffffffffffffffff";
            }

            return result.utdid;
        } catch (Throwable t) {
            Logger.debug(tracer, "third", "GetUtdidEx", t.getClass().getName());
            return "";
        }
    }
}
