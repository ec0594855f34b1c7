package com.tordenix.rum.android.sdk.sample;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The samples of one collection round, one per collector that produced any.
 */
public class Snapshot {
    private final List<Sample> samples = new ArrayList<>();

    public void addSample(Sample sample) {
        if (sample != null) {
            samples.add(sample);
        }
    }

    public List<Sample> getSamples() {
        return Collections.unmodifiableList(samples);
    }
}
