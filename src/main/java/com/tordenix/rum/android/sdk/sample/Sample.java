package com.tordenix.rum.android.sdk.sample;

/**
 * One performance reading: when it was taken (epoch milliseconds), a rate and a percentage.
 */
public class Sample {
    public final long time;
    public final double rate;
    public final double percent;

    public Sample(long time, double rate, double percent) {
        this.time = time;
        this.rate = rate;
        this.percent = percent;
    }
}
