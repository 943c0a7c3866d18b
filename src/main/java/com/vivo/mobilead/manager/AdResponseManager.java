package com.vivo.mobilead.manager;

import com.vivo.mobilead.model.Response2;

import org.json.JSONObject;

/**
 * Turns the data part of a single-ad answer into its model.
 */
public class AdResponseManager {

    private static final AdResponseManager INSTANCE = new AdResponseManager();

    private AdResponseManager() {
    }

    public static AdResponseManager getInstance() {
        return INSTANCE;
    }

    public Response2 parseResponse(JSONObject data) {
        if (data == null) {
            return null;
        }
        return new Response2(data);
    }
}
