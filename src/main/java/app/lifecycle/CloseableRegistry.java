/*
 * Collects AutoCloseable objects in insertion order, guarding the set with the lock field's
 * monitor. Once closed is set, register stops storing anything and hands the argument straight to
 * closeQuietly instead.
 */
package app.lifecycle;

import runtime.NullChecks;

import pool.RecyclerPool;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class CloseableRegistry {
    public final RecyclerPool lock = new RecyclerPool(24);

    public final LinkedHashMap viewTags = new LinkedHashMap<>();

    public final LinkedHashSet closeables = new LinkedHashSet<>();
    public volatile boolean closed;

    /**
     * Does nothing for null; any exception from the a_2.g call is rethrown wrapped in a
     * RuntimeException rather than swallowed.
     */
    public static void closeQuietly(AutoCloseable autoCloseable) {
        if (autoCloseable != null) {
            try {
                com.tencent.mm.opensdk.modelbiz.a_2.g(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    public final void register(AutoCloseable autoCloseable) {
        NullChecks.checkNotNullParameter(autoCloseable, "closeable");
        if (this.closed) {
            closeQuietly(autoCloseable);
            return;
        }
        synchronized (this.lock) {
            this.closeables.add(autoCloseable);
        }
    }
}
