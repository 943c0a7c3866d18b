/*
 * One step of a JSON path, either an array index or an object key; the other field is set to -1 or
 * null.
 */
package app.style;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathSelector {
    public final int index;
    public final String key;

    public PathSelector(int idx) {
        this.key = null;
        this.index = idx;
    }

    public PathSelector(String k) {
        this.key = k;
        this.index = -1;
    }

    /**
     * Returns null for null input, for a container that doesn't match the selector kind, or for an
     * empty key.
     */
    public Object select(Object base) {
        if (base == null) return null;
        if (base instanceof JSONArray && index >= 0) {
            return ((JSONArray) base).opt(index);
        }
        if (base instanceof JSONObject && !TextUtils.isEmpty(key)) {
            return ((JSONObject) base).opt(key);
        }
        return null;
    }

    public String getKey() {
        return key;
    }
}
