package com.tordenix.rum.android.sdk.tracker;

import android.content.Context;

import com.tordenix.rum.android.sdk.time.Clock;
import com.tordenix.rum.capture.view.ViewManager;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fragment load time: from pre-attach to view creation, handed to ViewManager as the load time of
 * the view the fragment opens on resume (same key).
 */
public class FragmentTracker {
    private static final class Start {
        final long nanos;
        final int contextId;

        Start(long nanos, int contextId) {
            this.nanos = nanos;
            this.contextId = contextId;
        }
    }

    private final Map<String, Start> starts = new ConcurrentHashMap<>();

    public void onPreAttached(Context context, String key) {
        starts.put(key, new Start(Clock.nanoTime(), System.identityHashCode(context)));
    }

    public void onViewCreated(Context context, String key) {
        Start start = starts.remove(key);
        if (start != null) {
            ViewManager.getInstance().putLoadTime(key, (Clock.nanoTime() - start.nanos) / 1000000L);
        }
    }

    /**
     * Drops the measurements still open for fragments of that context.
     */
    public void onDestroyed(Context context) {
        int contextId = System.identityHashCode(context);
        for (Iterator<Start> it = starts.values().iterator(); it.hasNext(); ) {
            if (it.next().contextId == contextId) {
                it.remove();
            }
        }
    }
}
