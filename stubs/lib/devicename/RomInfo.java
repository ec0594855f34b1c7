/*
 * Small replacement for the ROM detection of the device-name helper the app copied in (not
 * served): the ROM name is found from the version property each ROM sets, and callers compare the
 * hash of that name.
 */
package devicename;

public final class RomInfo {
    private static final String[][] ROMS = {
            {"ro.mi.os.version.name", "HyperOS"}, {"ro.miui.ui.version.name", "MIUI"},
            {"ro.build.version.realmeui", "RealmeUI"}, {"ro.build.version.opporom", "ColorOS"},
            {"ro.rom.version", "H2OS"}, {"ro.oxygen.version", "OxygenOS"},
            {"ro.vivo.os.name", "OriginOS"}, {"ro.vivo.os.version", "Funtouch"},
            {"ro.build.version.emui", "EMUI"}, {"ro.build.version.magic", "MagicOS"},
            {"ro.build.MyOS.version", "MyOS"}, {"ro.build.rom.id", "RedMagicOS"},
            {"ro.build.nubia.rom.code", "NubiaUI"}, {"ro.zuk.version", "ZUI"},
            {"ro.smartisan.version", "SmartisanOS"}, {"ro.letv.release.version", "EUI"},
            {"ro.build.uiversion", "360UI"}, {"ro.build.version.oneui", "OneUI"}};

    public static final String romName = detect();
    public static final int romNameHash = romName.hashCode();

    private RomInfo() {}

    private static String detect() {
        for (String[] rom : ROMS) {
            if (!SystemPropertyReader.get(rom[0]).isEmpty()) return rom[1];
        }
        return "";
    }
}
