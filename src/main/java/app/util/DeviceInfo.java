/*
 * Declares device queries: background running state, subscriber id, Android id.
 */
package app.util;

public interface DeviceInfo {
    boolean isBackgroundRunning();
    String getSubscriberId();
    String getAndroidId();
}
