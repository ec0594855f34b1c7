/*
 * Holds one RUM event: a name, a concurrent attribute map, and a trace id and span id that are
 * each generated once on demand. The constructor copies the non-null entries of the given map and
 * then stores the span id under "event_id", so the span id is always generated during
 * construction. Each id is created through double-checked locking on its own lock object and a
 * volatile field, so concurrent first calls all see the same value.
 */
package com.tordenix.rum.android.sdk.event;

import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class RumEvent {
    public volatile String traceId;
    public volatile String spanId;

    public ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    public volatile String name;
    public final Object traceLock = new Object();
    public final Object spanLock = new Object();

    /**
     * One shared SecureRandom serves every instance for span id generation.
     */
    public static final SecureRandom random = new SecureRandom();

    public void finish() {}

    /**
     * The value is a primitive, so only the key needs a null check; it is autoboxed to Boolean.
     */
    public RumEvent putAttribute(String key, boolean value) {
        if (key == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    /**
     * Null keys and values are skipped because ConcurrentHashMap.put throws NullPointerException
     * on either.
     */
    public RumEvent putAttribute(String key, Object value) {
        if (key == null || value == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    public RumEvent putAttribute(String key, String value) {
        if (key == null || value == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    public RumEvent putAttribute(String key, Long value) {
        if (key == null || value == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    public RumEvent putAttribute(String key, Integer value) {
        if (key == null || value == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    public RumEvent putAttribute(String key, Double value) {
        if (key == null || value == null) {
            return this;
        }
        attributes.put(key, value);
        return this;
    }

    /**
     * Fills the buffer from index 15 down to 0, one low nibble at a time, using an unsigned shift
     * so negative longs also give 16 lowercase digits; for example 255 becomes "00000000000000ff".
     */
    public static String toHex(long spanId) {
        final char[] buffer = new char[16];
        for (int i = 15; i >= 0; i--) {
            int value = (int) ((spanId) & 0xf);
            buffer[i] = value < 10 ? (char) ('0' + value) : (char) ('a' + value - 10);
            spanId >>>= 4;
        }

        return new String(buffer);
    }

    public RumEvent(Map<String, Object> attributes, String name) {

        this.name = name;
        if (attributes != null) {
            for (Map.Entry<String, Object> entry : attributes.entrySet()) {
                if (entry.getKey() == null || entry.getValue() == null) {
                    continue;
                }
                this.attributes.put(entry.getKey(), entry.getValue());
            }
        }
        // Calls getSpanId here, so "event_id" holds the span id, generated at construction.
        putAttribute("event_id", getSpanId());
    }

    public Map<String, Object> getAttributes() {
        return this.attributes;
    }

    public String getSpanId() {
        if (this.spanId == null) {
            synchronized (this.spanLock) {
                if (this.spanId == null) {
                    long rand;
                    // Draws again until the value is nonzero, so a span id is never sixteen zeros.
                    while ((rand = random.nextLong()) == 0) {}
                    this.spanId = toHex(rand);
                }
            }
        }
        return this.spanId;
    }

    public String getName() {
        return this.name;
    }

    public String getTraceId() {
        if (traceId == null) {
            synchronized (traceLock) {
                if (traceId == null) {
                    // Removing the hyphens from the UUID string leaves 32 hex characters.
                    traceId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return this.traceId;
    }

    @Override
    public String toString() {
        // Reads the fields directly, so traceId prints as null until getTraceId has been called.
        return name + "{\n" + "attributes = " + attributes + "\n"
                + ", traceId = " + traceId + "\n"
                + ", spanId = " + spanId + "\n}";
    }
}
