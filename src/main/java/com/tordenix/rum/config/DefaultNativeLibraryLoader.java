package com.tordenix.rum.config;

/**
 * ConfigManager's default loader of its native config libraries ("lng_config", "config-sdk").
 * Those libraries are stood in for by ConfigSdkNative (stubs/lib), so loading means asking it.
 */
public class DefaultNativeLibraryLoader implements ConfigManager.NativeLibraryLoader {
    @Override
    public void loadLibrary(String libName) throws UnsatisfiedLinkError {
        ConfigSdkNative.loadLibrary(libName);
    }
}
