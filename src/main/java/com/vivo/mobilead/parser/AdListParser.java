/*
 * Turns a JSON ad response into a list of AdItem2 objects, one for each element of an array in the
 * body. It reads and logs a status and a message, and only a status of 1 yields a list. Any other
 * status throws an ApiException built through ErrorCodes, and a null response throws a fixed
 * 402121 error.
 */
package com.vivo.mobilead.parser;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.ad.model.AdItem2;
import com.vivo.ic.jsonparser.JsonParserUtil;
import com.vivo.mobilead.net.ApiException;
import com.vivo.mobilead.unified.base.errors.ErrorCodes;
import com.vivo.mobilead.unified.exitFloat.ExitFloatController;
import com.vivo.mobilead.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 允许返回多个广告信息
 */
public class AdListParser extends JsonResponseParser {

    /**
     * Version pair given at construction; it is read only to decide whether a 20240401 status
     * turns off the exit float.
     */
    private int versionMajor;
    private int versionMinor;

    public AdListParser(int versionMajor, int versionMinor) {
        this.versionMajor = versionMajor;
        this.versionMinor = versionMinor;
    }

    @Override
    public Object parseBody(JSONObject response) throws ApiException, JSONException {
        if (response != null) {
            int stat = JsonParserUtil.getInt(StringDecoder2.decode(new byte[]{}, 169), response);
            String msg = JsonParserUtil.getString(StringDecoder2.decode(new byte[]{}, 129), response);
            String log = ResourceStringDecoder.decode(new byte[]{}, 111) + stat
                    + StringDecoder2.decode(new byte[]{}, 1) + msg;
            LogUtil.d(StringDecoder2.decode(new byte[]{}, 112), log);
            // A status of 1 with the array present returns the list, which is empty for a
            // zero-length array; with no array the code falls through to the 402121 throw.
            if (stat == 1) {
                JSONArray data = JsonParserUtil.getJSONArray(ResourceStringDecoder.decode(new byte[]{}, 188), response);
                List<AdItem2> list = new ArrayList<>();
                if (data != null) {
                    for (int i = 0; i < data.length(); i++) {
                        // An element that is not a JSON object makes getJSONObject throw
                        // JSONException, which propagates to the caller.
                        list.add(new AdItem2(data.getJSONObject(i)));
                    }
                    return list;
                }
            } else {
                if (stat == 20240401) {
                    // The controller is disabled for version 5.43 only, and the exception below is
                    // thrown in every case.
                    if (versionMajor == 5 && versionMinor == 43) {
                        ExitFloatController.getInstance().setEnabled(false);
                    }
                }
                throw new ApiException(ErrorCodes.parseSlotCode(stat), ErrorCodes.getMessageOrDefault(stat, msg));
            }
        }
        throw new ApiException(402121, StringDecoder2.decode(new byte[]{}, 45));
    }
}
