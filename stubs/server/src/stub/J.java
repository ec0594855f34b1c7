package stub;

import com.google.gson.*;

import java.util.*;
import java.util.stream.Collectors;

/** Small JSON helpers for the stub server (Gson trees, no data classes). */
final class J {
    private J() {}

    /** obj("id", 1, "name", "x") builds {"id":1,"name":"x"}; null becomes JSON null. */
    static JsonObject obj(Object... kv) {
        return put(new JsonObject(), kv);
    }

    /** Adds the pairs to o (as obj does) and returns o. */
    static JsonObject put(JsonObject o, Object... kv) {
        for (int k = 0; k < kv.length; k += 2) o.add((String) kv[k], el(kv[k + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement e) return e;
        if (v instanceof Number n) return new JsonPrimitive(n);
        if (v instanceof Boolean b) return new JsonPrimitive(b);
        if (v instanceof Collection<?> c) {
            JsonArray a = new JsonArray();
            for (Object x : c) a.add(el(x));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static int i(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The objects of array o[k] (live references; empty when absent). */
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsJsonObject());
        return out;
    }

    static List<Integer> ints(JsonObject o, String k) {
        List<Integer> out = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) out.add(x.getAsInt());
        return out;
    }

    static String join(List<Integer> l) { return l.stream().map(String::valueOf).collect(Collectors.joining(",")); }

    /** {"total": all.size(), "list": page (1-based) of count items}. */
    static JsonObject page(List<? extends JsonElement> all, int page, int count) {
        if (page < 1) page = 1;
        if (count < 1) count = 10;
        int from = Math.min(all.size(), (page - 1) * count), to = Math.min(all.size(), from + count);
        return obj("total", all.size(), "list", new ArrayList<>(all.subList(from, to)));
    }

    static int pct(int part, int whole) { return whole <= 0 ? 0 : Math.round(part * 100f / whole); }
}
