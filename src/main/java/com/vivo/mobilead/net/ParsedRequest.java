/*
 * Sends an ad-network request whose parameter map also serves as its headers, and turns the
 * response body into an object through a pluggable JSON parser. The constructor makes sure the map
 * exists and adds device info to it. getUrl builds the URL once and lets NativeManager replace the
 * map, so what getHeaders returns depends on whether getUrl ran first. execute reads and decodes
 * the body, passes it through HttpUtils.passThrough, parses it as JSON and hands it to the parser,
 * turning failures into ApiException codes 402120 or 402121.
 */
package com.vivo.mobilead.net;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.ErrorReporter;
import com.vivo.mobilead.nnative.NativeManager;
import com.vivo.mobilead.parser.JsonResponseParser;
import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ParsedRequest extends BaseRequest {
    /**
     * May be null; execute then still reads and checks the body as JSON but returns null.
     */
    private JsonResponseParser responseParser;
    /**
     * Stays empty until getUrl produces a non-empty URL; an empty result is rebuilt on every call.
     */
    private String cachedUrl;
    protected HashMap<String, String> params;

    public ParsedRequest(int requestType, String baseUrl, HashMap<String, String> params, RequestInfo requestInfo, JsonResponseParser responseParser) {
        super(requestType, baseUrl, requestInfo);
        this.params = params;
        this.responseParser = responseParser;
        setDone(true);
        // A null map is swapped for an empty one so putDeviceInfo and the later lookups never get
        // null.
        if (this.params == null) {
            this.params = new HashMap();
        }
        RequestParamBuilder.putDeviceInfo(this.params);
    }

    @Override
    public Object execute(HttpResponse httpResponse) throws ApiException {
        String response;
        String passThrough;
        JSONObject jSONObject;
        Object parse;
        // Starts empty so that a failed read only prints the IOException and carries on with an
        // empty body.
        byte[] bArr = new byte[0];
        try {
            bArr = HttpUtils.readAllBytes(httpResponse.content);
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The charset name comes from a response header; a name the platform does not support
            // becomes ApiException 402121.
            response = new String(bArr, HttpUtils.findHeaderPairValue(httpResponse.headers, ResourceStringDecoder.decode(new byte[0], 137)));
        } catch (UnsupportedEncodingException e2) {
            LogUtil.error(ResourceStringDecoder.decode(new byte[0], 98), ResourceUtils.decode(new byte[0], 245), e2);
            throw new ApiException(402121, ResourceStringDecoder.decode(new byte[0], 229));
        }
        try {
            passThrough = HttpUtils.passThrough(response);
            jSONObject = new JSONObject(passThrough);
            LogUtil.info(ResourceUtils.decode(new byte[0], 59), ResourceStringDecoder.decode(new byte[0], 172) + passThrough);
        } catch (JSONException e3) {
            LogUtil.error(ResourceStringDecoder.decode(new byte[0], 22), ResourceUtils.decode(new byte[0], 59), e3);
            throw new ApiException(402120, ResourceUtils.decode(new byte[0], 217));
        } catch (Exception e4) {
            LogUtil.error(ResourceUtils.decode(new byte[0], 233), ResourceStringDecoder.decode(new byte[0], 89), e4);
            throw new ApiException(402121, ResourceStringDecoder.decode(new byte[0], 62));
        }
        try {
            if (this.responseParser != null) {
                parse = this.responseParser.parse(jSONObject);
            } else {
                parse = null;
            }
            return parse;
        } catch (JSONException e32) {
            LogUtil.error(ResourceStringDecoder.decode(new byte[0], 124), ResourceStringDecoder.decode(new byte[0], 47), e32);
            throw new ApiException(402121, ResourceStringDecoder.decode(new byte[0], 229));
        }
    }

    @Override
    public String getUrl() {
        // The URL is built once and cached.
        if (TextUtils.isEmpty(this.cachedUrl)) {
            String url = super.getUrl();
            boolean z = true;
            // Type 1 fills URL placeholders from the rewritten params, and a failure in getParams
            // there reaches the caller; other types keep the URL unchanged and catch any Throwable
            // from getParams.
            if (getType() == 1) {
                this.params = NativeManager.getInstance().getParams(AdManager.getInstance().getContext(), this.params, url);
                this.cachedUrl = RequestParamBuilder.fillPlaceholders(url, this.params);
                LogUtil.info(ResourceStringDecoder.decode(new byte[0], 180), ResourceStringDecoder.decode(new byte[0], 225) + url);
            } else {
                this.cachedUrl = url;
                String str;
                try {
                    this.params = NativeManager.getInstance().getParams(AdManager.getInstance().getContext(), this.params, this.cachedUrl);
                } catch (Throwable th) {
                    String str2;
                    String str3 = "";
                    // Three values are read from params for the error report; with a null map all
                    // three stay empty strings.
                    if (this.params != null) {
                        str3 = this.params.get(ResourceUtils.decode(new byte[0], 119));
                        str2 = this.params.get(ResourceUtils.decode(new byte[0], 199));
                        str = this.params.get(ResourceUtils.decode(new byte[0], 0));
                    } else {
                        str2 = str3;
                        str = str2;
                    }
                    ErrorReporter.getInstance().report(th, true, str3, str2, str);
                    str = ResourceStringDecoder.decode(new byte[0], 33) + th.getMessage();
                    VOpenLog.w(ResourceStringDecoder.decode(new byte[0], 36), str);
                    // z records whether the params lookup succeeded and is passed on to
                    // setCancelled.
                    z = false;
                }
            }
            setCancelled(z);
        }
        return this.cachedUrl;
    }

    @Override
    public Map<String, String> getHeaders() {
        // This is the same map that getUrl used and may have replaced, so it holds device info
        // plus whatever getParams set.
        return this.params;
    }
}
