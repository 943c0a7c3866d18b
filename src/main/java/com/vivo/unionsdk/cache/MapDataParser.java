/*
 * Turns a JSON response into a LoadedData that holds a flat string map. It takes a nested object,
 * reads one of its fields as JSON text, parses that text again and copies each top-level key and
 * its value into the map.
 */
package com.vivo.unionsdk.cache;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.net.DataParser;
import com.vivo.unionsdk.net.LoadedData;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据转换器
 */
class MapDataParser extends DataParser {
    @Override
    public LoadedData parseData(JSONObject jsonObject) throws JSONException {
        JSONObject dataObject = jsonObject.getJSONObject(StringDecoder2.decode(new byte[]{}, 163));
        // The inner value must be a string that contains JSON, not an object. A missing key at
        // either level throws JSONException, which goes to the caller.
        String tempJson = dataObject.getString(StringDecoder.decode(new byte[]{}, 134));
        JSONObject jsonObject1 = new JSONObject(tempJson);
        Map<String, String> map = new HashMap<String, String>();
        @SuppressWarnings("rawtypes")
        Iterator iterator = jsonObject1.keys();
        while (iterator.hasNext()) {
            String key = (String) iterator.next();
            // getString turns non-string values such as numbers into their text form.
            String value = jsonObject1.getString(key);
            map.put(key, value);
        }
        LoadedData loadedData = new LoadedData();
        loadedData.setMap(map);
        return loadedData;
    }

    public MapDataParser(Context context) {
    }
}
