/*
 * Returns "" for null input or when there is no "ws" array. A JSONException partway through
 * returns whatever text was gathered up to that point.
 */
package com.ixrofen.client.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Reads the text out of a dictation result ({"ws":[{"cw":[{"w":"..."}]}]}): the first candidate
 * word of every segment, in order.
 */
public class JsonParser {

    public static String parseIatResult(String json) {
        StringBuilder text = new StringBuilder();
        if (json == null) {
            return "";
        }
        try {
            JSONObject result = new JSONObject(new JSONTokener(json));
            JSONArray words = result.optJSONArray("ws");
            if (words == null) {
                return "";
            }
            // Segments with a missing or empty "cw" add nothing. For example,
            // {"ws":[{"cw":[{"w":"a"},{"w":"b"}]},{"cw":[]}]} yields "a". optString adds "" when
            // "w" is absent.
            for (int i = 0; i < words.length(); i++) {
                JSONArray candidates = words.getJSONObject(i).optJSONArray("cw");
                if (candidates != null && candidates.length() > 0) {
                    text.append(candidates.getJSONObject(0).optString("w"));
                }
            }
        } catch (JSONException e) {
            return text.toString();
        }
        return text.toString();
    }
}
