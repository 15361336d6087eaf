package com.ixrofen.client.utils;

import org.json.JSONObject;

/**
 * Reads fields of a push message payload; a missing field gives 0 or "".
 */
public class UtilJsonParse {

    public static int getInt(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key, 0);
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }
}
