package com.tordenix.rum.android.sdk.util;

/**
 * Resolves the Application class whose start is marked by its own plugin rather than by
 * TrackInstrument.startApp: Flutter's application class, when the app bundles Flutter. Null when it
 * is absent, and then every startApp call counts.
 */
public final class AppClassResolver {
    static final String FLUTTER_APPLICATION = "io.flutter.app.FlutterApplication";
    private static volatile boolean resolved;
    private static volatile Class<?> applicationClass;

    private AppClassResolver() {}

    public static Class<?> getApplicationClass() {
        if (!resolved) {
            try {
                applicationClass = Class.forName(FLUTTER_APPLICATION);
            } catch (Throwable e) {
                applicationClass = null;
            }
            resolved = true;
        }
        return applicationClass;
    }
}
