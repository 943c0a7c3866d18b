/*
 * Builds the parameters for one ad-list request in the constructor and sends them only when call()
 * runs. The constructor merges the caller's arguments, AdSettings and AppSettings values, the
 * screen size, a device id and the elapsed time into one string map. It wraps that map,
 * HttpMethods.AD_URL and an AdListParser in a ParsedRequest. call() runs that request through
 * HttpRequestTask, passes either the parsed AdItem2 list or the error code and message to the
 * callback, and returns the list or null. Settings are read at construction, not when the request
 * is sent.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.ad.cache.DeviceIdProvider;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdScreenInfo;
import com.vivo.ic.SystemUtils;
import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AdSettings;
import com.vivo.mobilead.manager.ScreenInfoProvider;
import com.vivo.mobilead.model.HttpMethods;
import com.vivo.mobilead.parser.AdListParser;
import com.vivo.mobilead.util.AppSettings;
import com.vivo.mobilead.util.ElapsedTimeUtil;
import com.vivo.mobilead.util.JsonUtils;
import com.vivo.mobilead.util.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class AdListTask implements Callable<List<AdItem2>> {
    /**
     * Built once by the constructor and reused by every call(), so calling the same task twice
     * sends identical parameters.
     */
    private ParsedRequest request;
    /**
     * May be null; call() then only returns the result.
     */
    private AdListCallback listener;

    public AdListTask(String adId, String token, int height, int width, int requestType, int showSoundSetting, int requestFlag, String placeId,
                      Map<String, String> threeImgV4Params, HashMap<String, String> wxReportParams, AdListCallback l, int feedsIconSupport,
                      int renderType, String requestExtraData, String reportText, int pendantWidth, int pendantHeight) {
        listener = l;
        JsonUtils.update(height);

        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 214), adId);
        // These extra parameters are merged right after the id, so any later put with an equal key
        // replaces them.
        if (threeImgV4Params != null) {
            params.putAll(threeImgV4Params);
        }

        // -1 means no render type, and the key is left out rather than sent as "-1".
        if (renderType != -1) {
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 223), String.valueOf(renderType));
        }

        if (!TextUtils.isEmpty(reportText)) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 24), reportText);
        }

        // A zero pendant width is omitted, but the pendant height below is always sent, even when
        // it is zero.
        if (pendantWidth != 0) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 137), String.valueOf(pendantWidth));
        }
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 92), String.valueOf(pendantHeight));

        // A null or empty token is sent as an empty string, so the token key is always present.
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        // Exactly one branch adds parameters, chosen by the height value: 2 adds two values from
        // settings, 4 adds the width, 5 adds feedsIconSupport, and any other value adds
        // JsonUtils.getCurrent(). Example: height 4 with width 640 puts "640".
        if (height != 2) {
            if (height != 4) {
                if (height != 5) {
                    params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 48), String.valueOf(JsonUtils.getCurrent()));
                } else {
                    params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 57), String.valueOf(feedsIconSupport));
                }
            } else {
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 188), String.valueOf(width));
            }
        } else {
            // 1 is passed to AdSettings.getInt as its default value.
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 57), String.valueOf(AdSettings.getInstance().getInt(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23), 1)));
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 215), StringDecoder2.decodeAndDecrypt(new byte[]{}, 11));
        }
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 236), String.valueOf(JsonUtils.getCurrent()));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 105), String.valueOf(requestType));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 28), token);
        // wxReportParams is turned into JSON and passed through HttpUtils.base64Encode; an empty
        // JSON string leaves the key out.
        String wxParams = HttpUtils.mapToJson(wxReportParams);
        if (!TextUtils.isEmpty(wxParams)) {
            params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 192), HttpUtils.base64Encode(wxParams));
        }
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 72), AppSettings.getInstance().getClientInfo());

        // Network info is added only when SystemUtils.isVivoPhone() and AppSettings.isEnabled()
        // both hold, and it is built from the height value.
        if (SystemUtils.isVivoPhone()) {
            if (AppSettings.getInstance().isEnabled()) {
                params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 88), NetworkHelper.getInstance().getInfo(height));
            }
        }

        // The screen size and device id need the AdManager context; without a context all three
        // keys are skipped.
        Context context = AdManager.getInstance().getContext();
        if (context != null) {
            AdScreenInfo screenInfo = ScreenInfoProvider.getInstance().getScreenInfo(context);
            // A null screenInfo skips only the width and height; the device id below can still be
            // added.
            if (screenInfo != null) {
                int screenWidth = screenInfo.getWidth();
                int screenHeight = screenInfo.getHeight();
                params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 48), String.valueOf(screenWidth));
                params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 20), String.valueOf(screenHeight));
            }
            if (SystemUtils.isVivoPhone()) {
                params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 144), DeviceIdProvider.getDeviceId(context));
            }
        }
        // The sound setting is sent only when requestType is 2 and height is 5 together.
        if (2 == requestType && 5 == height) {
            params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104), String.valueOf(showSoundSetting));
        }

        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 191), AdManager.getInstance().getAppId());
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 201), String.valueOf(requestFlag));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 174), ElapsedTimeUtil.getElapsedTime());
        // String.valueOf turns a null placeId into the text "null", so the key is sent either way.
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 231), String.valueOf(placeId));
        params.put(StringDecoder.decodeAndDecrypt(new byte[]{}, 80), String.valueOf(AdSettings.getInstance().getValue()));
        // The parser gets the same height and feedsIconSupport that shaped the request parameters.
        this.request = new ParsedRequest(2, HttpMethods.AD_URL, params, null, new AdListParser(height, feedsIconSupport));
    }

    @Override
    public List<AdItem2> call() throws Exception {
        try {
            // The unchecked cast relies on the AdListParser set in the constructor producing a
            // List<AdItem2>.
            List<AdItem2> adItems = (List<AdItem2>) new HttpRequestTask(request).execute();
            if (listener != null) {
                listener.onSuccess(adItems);
            }
            return adItems;
        } catch (ApiException e) {
            if (listener != null) {
                listener.onFailure(e.getErrorCode(), e.getErrorMsg());
            }
            return null;
        }
    }
}
