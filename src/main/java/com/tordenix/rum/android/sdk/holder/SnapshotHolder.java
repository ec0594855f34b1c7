package com.tordenix.rum.android.sdk.holder;

import com.tordenix.rum.android.sdk.sample.Snapshot;

/**
 * The latest performance snapshot, for readers outside the capture.
 */
public final class SnapshotHolder {
    public static volatile Snapshot latest;

    private SnapshotHolder() {}
}
