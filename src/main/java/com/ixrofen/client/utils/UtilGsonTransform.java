package com.ixrofen.client.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixrofen.base.vo.base.BaseResult;

/**
 * JSON conversion with Gson; field names are the Java field names. Parsing returns null for a
 * null, empty or malformed string.
 */
public class UtilGsonTransform {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJSON(Object object) {
        return gson.toJson(object);
    }

    public static <T extends BaseResult> T fromJson(String json, Class<T> clazz) {
        return fromJson2Object(json, clazz);
    }

    public static <T> T fromJson2Object(String json, Class<T> clazz) {
        if (json == null || json.length() == 0 || clazz == null) {
            return null;
        }
        try {
            return gson.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static Object getEntity(String json, Class<?> clazz) {
        return fromJson2Object(json, clazz);
    }
}
