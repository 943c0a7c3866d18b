package com.vivo.mobilead.antifraud.net;

import java.util.HashMap;
import java.util.Map;

/**
 * Who a device-id request is from: the app's tag and its key and secret, sent as headers.
 */
public final class RequestBuilder {
    final String tag;
    final String appKey;
    final String secret;
    /** The anti-fraud server's address is not in the project, so requests have nowhere to go. */
    final String url = "";

    private RequestBuilder(String tag, String appKey, String secret) {
        this.tag = tag;
        this.appKey = appKey;
        this.secret = secret;
    }

    public static RequestBuilder create(String tag, String appKey, String secret) {
        return new RequestBuilder(tag, appKey, secret);
    }

    Map<String, String> headers() {
        Map<String, String> headers = new HashMap<>();
        headers.put("tag", tag == null ? "" : tag);
        headers.put("appKey", appKey == null ? "" : appKey);
        headers.put("secret", secret == null ? "" : secret);
        return headers;
    }
}
