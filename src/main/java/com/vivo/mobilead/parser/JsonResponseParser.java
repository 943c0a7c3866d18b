/*
 * A null response fails with ApiException 402123 before any subclass sees it; otherwise the call
 * goes straight to parseBody.
 */
package com.vivo.mobilead.parser;

import crypto.ResourceStringDecoder;

import com.vivo.mobilead.net.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonResponseParser extends BaseParser {
    public Object parse(JSONObject response) throws ApiException, JSONException {
        if (response == null) {
            throw new ApiException(402123, ResourceStringDecoder.decode(new byte[]{}, 158));
        }
        return parseBody(response);
    }

    public abstract Object parseBody(JSONObject response) throws ApiException, JSONException;
}
