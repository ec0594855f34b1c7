package com.tordenix.rum.android.sdk.core;

import com.tordenix.rum.android.sdk.sample.Snapshot;

/**
 * A performance collector: set up once, then asked for its samples each round.
 */
public interface Collector {
    void setup();

    void collect(Snapshot snapshot);
}
