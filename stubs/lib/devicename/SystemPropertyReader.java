/*
 * Small replacement for the system-property reader of the device-name helper the app copied in
 * (not served): reads android.os.SystemProperties through reflection; "" when absent.
 */
package devicename;

public final class SystemPropertyReader {
    private SystemPropertyReader() {}

    public static String get(String key) {
        try {
            Object v = Class.forName("android.os.SystemProperties").getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Throwable e) {
            return "";
        }
    }
}
