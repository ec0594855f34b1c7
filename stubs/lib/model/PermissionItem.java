// Small replacement for the runtime-permissions library the app copied in (under renamed packages),
// which is not served. Only the members the app calls (PermissionHelper) are here.
package model;

import android.os.Build;

/**
 * One runtime permission: its manifest name, the name to check instead on platforms older than
 * minSdk (null: there it is granted at install time), and the API level from which the permission
 * is asked at run time (23 for CAMERA and RECORD_AUDIO, where runtime permissions began).
 */
public final class PermissionItem {
    private final String name;
    private final String legacyName;
    private final int minSdk;

    public PermissionItem(String name, String legacyName, int minSdk) {
        this.name = name;
        this.legacyName = legacyName;
        this.minSdk = minSdk;
    }

    public String getName() {
        return name;
    }

    public String getLegacyName() {
        return legacyName;
    }

    public int getMinSdk() {
        return minSdk;
    }

    /** The permission to check and ask for on this device; null when nothing is asked at run time. */
    public String effectiveName() {
        return Build.VERSION.SDK_INT >= minSdk ? name : legacyName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PermissionItem && name.equals(((PermissionItem) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
