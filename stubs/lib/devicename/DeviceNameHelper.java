/*
 * Small replacement for the device-name helper the app copied in (not served): the marketing-name
 * system properties of each maker, and the first valid name found. CommonUtil.getDeviceInfo drives
 * the lookup order.
 */
package devicename;

import android.text.TextUtils;

public final class DeviceNameHelper {
    public static boolean initialized = false;
    public static String deviceName = "";

    public static final String hyperOsKey = "ro.product.marketname";
    public static final String miuiKey = "ro.product.marketname";
    public static final String xiaomiKey = "ro.product.marketname";
    public static final String realmeUiKey = "ro.vendor.oplus.market.name";
    public static final String colorOsKey = "ro.vendor.oplus.market.name";
    public static final String oppoKey = "ro.vendor.oplus.market.name";
    public static final String h2osKey = "ro.display.series";
    public static final String oxygenOsKey = "ro.display.series";
    public static final String originOsKey = "ro.vivo.market.name";
    public static final String funtouchOsKey = "ro.vivo.market.name";
    public static final String vivoKey = "ro.vivo.market.name";
    public static final String redMagicOsKey = "ro.product.nubia.marketname";
    public static final String nubiaUiKey = "ro.product.nubia.marketname";
    public static final String nubiaKey = "ro.product.nubia.marketname";
    public static final String zuxOsKey = "ro.product.zuk.marketname";
    public static final String zuiKey = "ro.product.zuk.marketname";
    public static final String lenovoKey = "ro.lenovo.market.name";
    public static final String smartisanOsKey = "ro.smartisan.market.name";
    public static final String smartisanKey = "ro.smartisan.market.name";

    private DeviceNameHelper() {}

    /** A name is valid when it is not empty and not a placeholder such as "unknown". */
    public static boolean isValidName(String name) {
        if (TextUtils.isEmpty(name)) return false;
        String n = name.trim().toLowerCase();
        return !n.isEmpty() && !n.equals("unknown") && !n.equals("null");
    }

    public static void applyName(String name) {
        deviceName = name.trim();
    }

    /** Reads the property and takes its value as the device name when it is valid. */
    public static void tryProperty(String key) {
        String value = SystemPropertyReader.get(key);
        if (isValidName(value)) applyName(value);
    }
}
