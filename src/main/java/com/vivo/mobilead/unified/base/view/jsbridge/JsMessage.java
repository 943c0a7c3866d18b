/*
 * Holds one bridge message read from a JSON object: a command, a params object, a callback name
 * and a callback id, each fetched by JsonParserUtil under a key obtained from StringDecoder or
 * StringDecoder2. Only the callback id and params have getters; toString joins all four fields
 * between strings from the same decoders.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.ic.jsonparser.JsonParserUtil;

import org.json.JSONObject;

public class JsMessage {
    private String command;
    private JSONObject params;
    private String callbackName;
    private String callbackId;
    /**
     * Every field is read once here, so a key missing from json leaves whatever JsonParserUtil
     * returns for that case.
     */
    public JsMessage(JSONObject json) {
        this.command = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 137), json);
        this.params = JsonParserUtil.getObject(StringDecoder.decodeAndDecrypt(new byte[]{}, 166), json);
        this.callbackName = JsonParserUtil.getString(StringDecoder2.decodeAndDecrypt(new byte[]{}, 120), json);
        this.callbackId = JsonParserUtil.getString(StringDecoder.decodeAndDecrypt(new byte[]{}, 243), json);
    }

    public String getCallbackId() {
        return callbackId;
    }


    public JSONObject getParams() {
        return params;
    }


    @Override
    public String toString() {
        return StringDecoder.decodeAndDecrypt(new byte[]{}, 78)
                + command + "'"
                + StringDecoder.decodeAndDecrypt(new byte[]{}, 154)
                + params + StringDecoder.decodeAndDecrypt(new byte[]{}, 212)
                + callbackId + "'"
                + StringDecoder2.decodeAndDecrypt(new byte[]{}, 94)
                + callbackName + "'}";
    }
}
