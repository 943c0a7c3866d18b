package com.vivo.unionsdk.cmd;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * A callback the service app sends to the game, by its id, with JSON parameters.
 * {@link CommandClient} finds the callback for the id, hands it the parameters and runs it.
 */
public abstract class Callback {
    private final int id;
    private final HashMap<String, String> params = new HashMap<String, String>();

    protected Callback(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /** Reads the parameters from the service app's JSON text; text that is no JSON object gives none. */
    public void setParams(String json) {
        params.clear();
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                params.put(key, object.optString(key));
            }
        } catch (Exception e) {
            params.clear();
        }
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public abstract void doExec(Context context, boolean fromPlugin);
}
