/*
 * Wraps org.json's opt getters so that a null object or a null key gives a default instead of an
 * exception. Strings default to "", numbers to 0, and nested objects and arrays to null.
 */
package com.vivo.ic.jsonparser;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from a JSON object: a missing key or object gives the default.
 */
public final class JsonParserUtil {

    private JsonParserUtil() {
    }

    public static String getString(String key, JSONObject json) {
        // isNull is true both for a missing key and for a JSON null, so both of them give "".
        if (json == null || key == null || json.isNull(key)) {
            return "";
        }
        return json.optString(key, "");
    }

    public static int getInt(String key, JSONObject json) {
        return getInt(key, json, 0);
    }

    public static int getInt(String key, JSONObject json, int defaultValue) {
        if (json == null || key == null) {
            return defaultValue;
        }
        // optInt also converts a numeric string, so "7" gives 7. A value that cannot be read as a
        // number gives the default.
        return json.optInt(key, defaultValue);
    }

    public static long getLong(String key, JSONObject json) {
        if (json == null || key == null) {
            return 0L;
        }
        return json.optLong(key, 0L);
    }

    public static JSONObject getObject(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONObject(key);
    }

    public static JSONArray getJSONArray(String key, JSONObject json) {
        if (json == null || key == null) {
            return null;
        }
        return json.optJSONArray(key);
    }
}
