package com.tordenix.rum.android.sdk.util;

public final class NumberParser {
    private NumberParser() {}

    /**
     * The trimmed text as an int, or fallback for null or anything that does not parse.
     */
    public static int parseInt(String text, int fallback) {
        if (text == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
