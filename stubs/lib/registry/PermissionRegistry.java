// Small replacement for the runtime-permissions library the app copied in (under renamed packages),
// which is not served. Only the members the app calls (PermissionHelper) are here.
package registry;

import java.util.HashMap;
import java.util.Map;

/** Process-wide cache of permission items by permission name. */
public final class PermissionRegistry {

    /** Read from Kotlin as {@code PermissionRegistry.cache}. */
    public static final Cache cache = new Cache();

    private PermissionRegistry() {
    }

    public static final class Cache {
        private final Map<String, Object> map = new HashMap<>();

        /** The item stored under key, or null. */
        public synchronized Object get(String key) {
            return map.get(key);
        }

        /** Stores value under key. */
        public synchronized void put(String key, Object value) {
            map.put(key, value);
        }
    }
}
