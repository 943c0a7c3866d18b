package com.vivo.unionsdk.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns a server's JSON reply into {@link LoadedData}.
 */
public abstract class DataParser {
    public abstract LoadedData parseData(JSONObject json) throws JSONException;

    /** True when the reply's result code is not to be checked before parsing. */
    public boolean ignorResultCodeCheck() {
        return false;
    }
}
