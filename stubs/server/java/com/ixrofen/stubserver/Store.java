/*
 * Backend stand-in (local test/dev use only, not the real backend): the in-memory record store of
 * BackendServer. Tables of JSON records, seeded from stubs/server/seed.json; nothing is persisted.
 * Record field names are the app's VO field names (Gson names), so a record can be sent as it is.
 */
package com.ixrofen.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class Store {

    /** Users created by sign-up get ids from here on, apart from the seeded lawyers' ids. */
    private static final int FIRST_USER_ID = 10001;

    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final Map<String, Integer> nextId = new HashMap<>();
    /** The "settings" object of the seed: appSet, bidInitSet, splash, version, ... */
    final JsonObject settings;
    /** phone → last SMS code sent to it. */
    final Map<String, String> smsCodes = new HashMap<>();
    /** Uploaded files, by name, served under /files/. */
    final Map<String, byte[]> files = new HashMap<>();

    Store(JsonObject seed) {
        settings = seed.has("settings") ? seed.getAsJsonObject("settings") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray()) {
                e.getValue().getAsJsonArray().forEach(r -> add(e.getKey(), r.getAsJsonObject()));
            }
        }
        nextId.merge("user", FIRST_USER_ID, Math::max);
    }

    /** Reads the seed: system property stub.seed, else stubs/server/seed.json, else the class-path resource. */
    static JsonObject loadSeed(String base) throws IOException {
        String prop = System.getProperty("stub.seed", "");
        Path file = prop.isEmpty() ? Paths.get("stubs", "server", "seed.json") : Paths.get(prop);
        byte[] data;
        if (!prop.isEmpty() || Files.isRegularFile(file)) {
            data = Files.readAllBytes(file);
        } else {
            try (InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json")) {
                if (in == null) {
                    throw new IOException("seed.json not found (stub.seed, stubs/server/seed.json, class path)");
                }
                data = in.readAllBytes();
            }
        }
        // Image and file links in the seed are written as {base}/...; they point at this server.
        return JsonParser.parseString(new String(data, StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
    }

    /** The id field of a table: table name + "_id", except where the app's VO names it otherwise. */
    static String idField(String table) {
        switch (table) {
            case "lawyer":
            case "user":
                return "user_id";
            case "ie_detail":
                return "detail_id";
            case "cash_log":
                return "cash_id";
            default:
                return table + "_id";
        }
    }

    List<JsonObject> all(String table) {
        return tables.computeIfAbsent(table, k -> new ArrayList<>());
    }

    List<JsonObject> where(String table, Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>(all(table));
        out.removeIf(p.negate());
        return out;
    }

    JsonObject first(String table, Predicate<JsonObject> p) {
        return all(table).stream().filter(p).findFirst().orElse(null);
    }

    JsonObject get(String table, int id) {
        String f = idField(table);
        return id <= 0 ? null : first(table, r -> i(r, f) == id);
    }

    /** Stores a record; gives it the next id and a create_time when it has none. */
    JsonObject add(String table, JsonObject rec) {
        String f = idField(table);
        int next = nextId.getOrDefault(table, 1);
        if (i(rec, f) <= 0) {
            rec.addProperty(f, next);
        }
        nextId.put(table, Math.max(next, i(rec, f) + 1));
        if (!rec.has("create_time")) {
            rec.addProperty("create_time", now());
        }
        rec.addProperty("created_ms", System.currentTimeMillis());
        all(table).add(rec);
        return rec;
    }

    boolean remove(String table, JsonObject rec) {
        return all(table).remove(rec);
    }

    /** Adds d to a number field of the record. */
    static void inc(JsonObject rec, String field, double d) {
        double v = dbl(rec, field) + d;
        if (v == Math.rint(v) && Math.abs(v) < Integer.MAX_VALUE) {
            rec.addProperty(field, (int) v);
        } else {
            rec.addProperty(field, Math.round(v * 100) / 100.0);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    // ---- lenient field access: numbers may come as strings and the other way round ----

    static String str(JsonObject o, String f) {
        JsonElement e = o == null ? null : o.get(f);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double dbl(JsonObject o, String f) {
        try {
            String s = str(o, f).trim();
            return s.isEmpty() ? 0 : Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int i(JsonObject o, String f) {
        return (int) dbl(o, f);
    }

    static boolean listHas(JsonObject o, String f, String value) {
        JsonElement e = o.get(f);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive() && x.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    static JsonPrimitive p(String s) {
        return new JsonPrimitive(s);
    }
}
