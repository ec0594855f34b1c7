package com.tordenix.rum.android.sdk.event;

import java.util.LinkedHashMap;

/**
 * The attributes of one event, in the order they are put; the reporter sends them as the event's
 * JSON object.
 */
public class EventMap extends LinkedHashMap<String, Object> {
}
