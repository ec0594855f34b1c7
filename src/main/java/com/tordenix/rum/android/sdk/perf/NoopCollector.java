package com.tordenix.rum.android.sdk.perf;

import com.tordenix.rum.android.sdk.core.Collector;
import com.tordenix.rum.android.sdk.sample.Snapshot;

/**
 * NoOp implementation collector;
 * setup() and collect() do nothing.
 */
public class NoopCollector implements Collector {
    /**
     * Collect before executing to initiate collection state.
     */
    @Override
    public void setup() {
    }

    /**
     * To collect data microscopically.
     *
     * @param snapshot the snapshot to fill
     */
    @Override
    public void collect(Snapshot snapshot) {
        // no operation;
    }
}
