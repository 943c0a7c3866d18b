/*
 * Receives calls from script in an ad web page, turns each string argument into a JSON object
 * wrapped in a JsMessage, and hands it to the single JsListener set through setListener. Every
 * bridged method except reduceTime follows the same path: check for a listener, parse the
 * argument, dispatch it, and log on failure. Until setListener is given a non-null listener, every
 * call is dropped without parsing. Methods marked JavascriptInterface are the ones page script can
 * call once the bridge is added to a WebView, and they run on the WebView's bridge thread, so
 * listener callbacks run there rather than on the main thread.
 */
package com.vivo.mobilead.unified.base.view.web.jsbridge;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.VOpenLog;
import com.vivo.mobilead.unified.base.view.jsbridge.JsMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript interface for ad web pages; each call parses its JSON argument and forwards it to the listener.
 */
public class JsBridge {
    /**
     * Single receiver for all dispatched messages; each setListener call replaces it, and null
     * turns dispatch off.
     */
    private JsListener listener;

    /**
     * May be called at any time; later page calls go to the new listener.
     */
    public void setListener(JsListener listener) {
        this.listener = listener;
    }

    @JavascriptInterface
    public void getAdsData(String param) {
        // Broad catch: both a malformed param and any exception thrown by the listener's
        // getAdsData are logged instead of leaving this method.
        try {
            if (listener != null) {
                listener.getAdsData(new JsMessage(new JSONObject(param)));
            }
        } catch (Exception e){
            LogUtil.c(ResourceStringDecoder.decode(new byte[]{}, 32), StringDecoder2.decode(new byte[]{}, 91), e);
        }
    }

    @JavascriptInterface
    public void sendTrack(String param) {
        // Only JSONException is caught, so a malformed param is logged, but a runtime exception
        // from the listener propagates out of this call.
        try {
            if (listener != null) {
                listener.sendTrack(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(ResourceStringDecoder.decode(new byte[]{}, 193), StringDecoder2.decode(new byte[]{}, 105), e);
        }
    }

    @JavascriptInterface
    public void closeWebview(String param) {
        // Parsing happens before dispatch: "{}" yields an empty-object message, while "" or
        // non-object text such as "[1]" throws JSONException and is logged.
        try {
            if (listener != null) {
                listener.closeWebview(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(ResourceStringDecoder.decode(new byte[]{}, 41), StringDecoder2.decode(new byte[]{}, 21), e);
        }
    }

    @JavascriptInterface
    public void requestVideoCallback(String param) {
        try {
            if (listener != null) {
                listener.requestVideoCallback(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(ResourceStringDecoder.decode(new byte[]{}, 190), StringDecoder2.decode(new byte[]{}, 207), e);
        }
    }

    @JavascriptInterface
    public void setVideoState(String param) {
        try {
            if (listener != null) {
                listener.setVideoState(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(StringDecoder2.decode(new byte[]{}, 53), StringDecoder2.decode(new byte[]{}, 8), e);
        }
    }

    /** Intentionally does nothing. */
    @JavascriptInterface
    public void reduceTime(String param) {
    }

    @JavascriptInterface
    public void adsConvert(String param){
        try {
            if (listener != null) {
                listener.adsConvert(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(StringDecoder2.decode(new byte[]{}, 93), ResourceStringDecoder.decode(new byte[]{}, 122), e);
        }
    }

    @JavascriptInterface
    public void startWobbleObserver(String param){
        // Like getAdsData, this catches any exception, but it logs through VOpenLog with the
        // exception text appended to the message string.
        try {
            if (listener != null) {
                listener.startWobbleObserver(new JsMessage(new JSONObject(param)));
            }
        }catch (Exception e){
            String message = ResourceStringDecoder.decode(new byte[]{}, 102) + e;
            VOpenLog.e(ResourceStringDecoder.decode(new byte[]{}, 6), message);
        }
    }

    @JavascriptInterface
    public void closeWobbleObserver(String param) {
        try {
            if (listener != null) {
                listener.closeWobbleObserver(new JsMessage(new JSONObject(param)));
            }
        } catch (Exception e){
            String message = StringDecoder2.decode(new byte[]{}, 220) + e;
            VOpenLog.e(ResourceStringDecoder.decode(new byte[]{}, 221), message);
        }
    }

    @JavascriptInterface
    public void reducePlayTime(String param) {
        // Any failure, whether in parsing or in the listener, is caught and logged through
        // VOpenLog, as in the wobble observer methods.
        try {
            if (listener != null) {
                listener.reducePlayTime(new JsMessage(new JSONObject(param)));
            }
        } catch (Exception e){
            String message = ResourceStringDecoder.decode(new byte[]{}, 64) + e;
            VOpenLog.e(StringDecoder2.decode(new byte[]{}, 42), message);
        }
    }

    @JavascriptInterface
    public void registerVisibilityStateChange(String param) {
        try {
            if (listener != null) {
                listener.registerVisibilityStateChange(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(StringDecoder2.decode(new byte[]{}, 198), StringDecoder2.decode(new byte[]{}, 89), e);
        }
    }

    @JavascriptInterface
    public void registerVideoStateChange(String param) {
        // Only JSONException is caught, as in sendTrack, so a listener's runtime exception reaches
        // the caller.
        try {
            if (listener != null) {
                listener.registerVideoStateChange(new JsMessage(new JSONObject(param)));
            }
        } catch (JSONException e) {
            LogUtil.c(ResourceStringDecoder.decode(new byte[]{}, 241), ResourceStringDecoder.decode(new byte[]{}, 184), e);
        }
    }

    /**
     * Each callback receives the parsed argument of the bridge method with the same name, and only
     * after parsing has succeeded; reduceTime has no matching callback.
     */
    public interface JsListener {
        void getAdsData(JsMessage message);

        void sendTrack(JsMessage message);

        void closeWebview(JsMessage message);

        void requestVideoCallback(JsMessage message);

        void setVideoState(JsMessage message);

        void adsConvert(JsMessage message);

        void registerVisibilityStateChange(JsMessage message);

        void registerVideoStateChange(JsMessage message);

        void startWobbleObserver(JsMessage message);

        void closeWobbleObserver(JsMessage message);

        void reducePlayTime(JsMessage message);
    }
}
