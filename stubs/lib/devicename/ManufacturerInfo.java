/*
 * Small replacement for the manufacturer lookup of the device-name helper the app copied in (not
 * served): callers compare the hash of Build.MANUFACTURER.
 */
package devicename;

import android.os.Build;

public final class ManufacturerInfo {
    public static final int manufacturerHash = Build.MANUFACTURER == null ? 0 : Build.MANUFACTURER.hashCode();

    private ManufacturerInfo() {}
}
