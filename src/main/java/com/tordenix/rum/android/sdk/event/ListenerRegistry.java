/*
 * Keeps a process-wide, copy-on-write list of RumEvent objects. Null additions are ignored, and
 * snapshot returns a separate ArrayList copy so callers never iterate the shared list.
 */
package com.tordenix.rum.android.sdk.event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    public static final List<RumEvent> listeners = new CopyOnWriteArrayList<>();

    public static void clearListeners() {
        listeners.clear();
    }

    public static void addListener(RumEvent event) {
        if (event == null) {
            return;
        }
        listeners.add(event);
    }

    public static List<RumEvent> snapshot() {
        return new ArrayList<>(listeners);
    }
}
