package com.vivo.mobilead.model;

import org.json.JSONObject;

/**
 * The data part of a single-ad answer from the ad server.
 */
public class Response2 {
    public final JSONObject data;

    public Response2(JSONObject data) {
        this.data = data;
    }
}
