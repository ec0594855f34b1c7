package com.tordenix.rum.android.sdk.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public final class JsonUtils {
    private JsonUtils() {}

    /**
     * Puts without throwing: a null key or a value JSON cannot hold (NaN, infinity) is skipped.
     */
    public static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            json.put(key, JSONObject.wrap(value));
        } catch (JSONException ignored) {
            // value left out
        }
    }

    /**
     * A JSON object of the map's entries, each put as above.
     */
    public static JSONObject fromMap(Map<String, ?> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, ?> entry : map.entrySet()) {
                put(json, entry.getKey(), entry.getValue());
            }
        }
        return json;
    }
}
