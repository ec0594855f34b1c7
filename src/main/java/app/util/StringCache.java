/*
 * Keeps strings in a process-wide concurrent map, each stamped with its write time and a one-day
 * lifetime. get returns a value only while it is still within that lifetime and removes the entry
 * otherwise. Every put resets the lifetime for its key.
 */
package app.util;

import java.util.concurrent.ConcurrentHashMap;

public abstract class StringCache {
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<String, CacheEntry>();

    public static String get(String key){
        if (cache == null) {
           return null;
        }
        CacheEntry entry =(CacheEntry)cache.get(key);
        if (entry == null) {
            return null;
        }
        long timestamp = entry.timestamp;
        long ttl = entry.ttl;

        // Example: an entry written at t=1,000 with a ttl of 86,400,000 still hits on a read at
        // 86,400,999 and misses on a read at 86,401,000.
        if (System.currentTimeMillis() - timestamp < ttl) {
            String value = entry.value;
            if (value != null) {
                return value;
            }
        }

        // expired or empty entries are dropped
        cache.remove(key);
        return null;
    }
    public static void put(String key,String value){
      String cacheValue;
      // A null value is stored as an empty string, so a later get returns "" rather than null.
      if (value == null) {
        cacheValue = "";
        }else{
          cacheValue = value;
        }
        // An existing entry object is reused and overwritten in place.
        CacheEntry entry = (CacheEntry) cache.get(key);
        if (entry == null) {
            entry = new CacheEntry();
        }

        entry.value = cacheValue;
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, or one day, which fits in an int before it widens
        // to long.
        entry.ttl = 1 * 24 * 60 * 60 * 1000;
        entry.timestamp = System.currentTimeMillis();
        cache.put(key, entry);

    }
}
