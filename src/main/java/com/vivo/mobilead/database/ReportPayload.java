/*
 * Collects four report values and serializes them into a JSONObject. Callers set fields through
 * the setters, then call toJson, which returns null if building the object fails.
 */
package com.vivo.mobilead.database;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import com.vivo.mobilead.util.LogUtil;

import org.json.JSONObject;

public class ReportPayload {
    /**
     * requestId and appId start null, and org.json drops a key whose put value is null, so unset
     * ones are absent from the JSON.
     */
    private String requestId;
    private String appId;
    /**
     * message and source default to empty strings so their keys are present unless a setter passes
     * null.
     */
    private String message = "";
    private String source = "";


    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Builds a new object from the current field values on each call; a caught exception is logged
     * and yields null, so callers must check the result.
     */
    public JSONObject toJson(){
        JSONObject jsonObject = null ;
        try {
            jsonObject = new JSONObject();
            jsonObject.put(ResourceUtils.decode(new byte[]{}, 33), requestId);
            jsonObject.put(ResourceStringDecoder.decode(new byte[]{}, 240), appId);
            jsonObject.put(ResourceStringDecoder.decode(new byte[]{}, 65), message);
            jsonObject.put(ResourceStringDecoder.decode(new byte[]{}, 52), source);
        } catch (Exception e) {
            LogUtil.e(ResourceStringDecoder.decode(new byte[]{}, 106), ResourceStringDecoder.decode(new byte[]{}, 185)+ e);
            return null;
        }
        return jsonObject;
    }
}
