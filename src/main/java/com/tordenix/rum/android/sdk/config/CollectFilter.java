/*
 * Holds one filter's fields, both public and through getters. A new filter starts enabled, with
 * baggage off and sampling at 1.0, while match, matchExp and protocols stay null until set.
 */
package com.tordenix.rum.android.sdk.config;

import java.util.List;

/**
 * A URL filter of a collector, or a rule of the tracing section.
 */
public class CollectFilter {
    public String match;
    public String matchExp;
    public boolean enable = true;
    public boolean baggage;
    public double sampling = 1.0;
    /**
     * protocols is null when unset, not an empty list.
     */
    public List<String> protocols;

    public String getMatch() {
        return match;
    }

    public String getMatchExp() {
        return matchExp;
    }

    public boolean getEnable() {
        return enable;
    }

    public boolean getBaggage() {
        return baggage;
    }

    public double getSampling() {
        return sampling;
    }

    public List<String> getProtocols() {
        return protocols;
    }
}
