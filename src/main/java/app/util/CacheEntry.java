/*
 * Holds one cached string with its lifetime and write time, in milliseconds.
 */
package app.util;

public final class CacheEntry {
    public String value;
    public long ttl;
    public long timestamp;

}
