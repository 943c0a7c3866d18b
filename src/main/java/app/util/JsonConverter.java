/*
 * Converts org.json trees into plain Java collections. toList and toMap call each other, so nested
 * objects become HashMaps and nested arrays become ArrayLists at every depth. Null input gives
 * null, and entries whose opt value is null are left out.
 */
package app.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConverter {
    public static List<Object> toList(JSONArray jSONArray) {
        if (jSONArray == null) {
            return null;
        }
        List<Object> arrayList = new ArrayList<>();
        int length = jSONArray.length();
        for (int i = 0; i < length; i++) {
            Object opt = jSONArray.opt(i);
            // Skipped elements shift later ones down, so list indexes can differ from array
            // indexes.
            if (opt != null) {
                if (opt instanceof JSONObject) {
                    opt = toMap((JSONObject) opt);
                } else {
                    if (opt instanceof JSONArray) {
                        opt = toList((JSONArray) opt);
                    }
                }
                arrayList.add(opt);
            }
        }
        return arrayList;
    }

    public static Map<String, Object> toMap(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        Map<String, Object> hashMap = new HashMap<>();
        Iterator keys = jSONObject.keys();
        // A null key iterator yields the empty map; otherwise the loop returns when the keys run
        // out.
        while (keys != null) {
            if (!keys.hasNext()) {
                return hashMap;
            }
            String str = (String) keys.next();
            Object opt = jSONObject.opt(str);
            if (opt != null) {
                if (opt instanceof JSONObject) {
                    opt = toMap((JSONObject) opt);
                } else {
                    if (opt instanceof JSONArray) {
                        opt = toList((JSONArray) opt);
                    }
                }
                hashMap.put(str, opt);
            }
        }
        return hashMap;
    }

    public static boolean isEmpty(JSONObject jSONObject) {
        // Returns true for null and for an object with no keys.
        return jSONObject == null || jSONObject.length() <= 0;
    }
}
