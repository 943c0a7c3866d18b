/*
 * Parses a JSON response holding a single ad into a Response2. It logs the raw response, then the
 * status and message, and a status other than 1 throws an ApiException mapped through ErrorCodes.
 * On success the body object is handed to AdResponseManager, which builds the result.
 */
package com.vivo.mobilead.parser;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.manager.AdResponseManager;
import com.vivo.mobilead.model.Response2;
import com.vivo.mobilead.net.ApiException;
import com.vivo.mobilead.unified.base.errors.ErrorCodes;
import com.vivo.mobilead.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SingleAdParser extends JsonResponseParser {

    @Override
    public Object parseBody(JSONObject response) throws ApiException, JSONException {
        Response2 adResponse = null;
        // When called through parse the response is never null here; a direct call with null skips
        // all work and returns null.
        if (response != null) {
            String log = ResourceStringDecoder.decode(new byte[]{}, 190) + response;
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 29), log);
            int stat = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 190), response);
            String msg = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 26), response);
            log = StringDecoder2.decode(new byte[]{}, 30) + stat
                    + ResourceStringDecoder.decode(new byte[]{}, 6) + msg;
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 146), log);
            if (stat != 1) {
                throw new ApiException(ErrorCodes.parseSlotCode(stat), ErrorCodes.getMessageOrDefault(stat, msg));
            }
            final JSONObject data = JsonParserUtil.getObject(ResourceStringDecoder.decode(new byte[]{}, 2), response);
            // Both branches only log, so a missing body still reaches parseResponse as null, and
            // the result then depends on AdResponseManager.
            if (data == null) {
                LogUtil.d(StringDecoder2.decode(new byte[]{}, 53), ResourceStringDecoder.decode(new byte[]{}, 174));
            } else {
                LogUtil.d(StringDecoder2.decode(new byte[]{}, 127), ResourceStringDecoder.decode(new byte[]{}, 186));
            }
            adResponse = AdResponseManager.getInstance().parseResponse(data);
        }
        return adResponse;
    }

}
