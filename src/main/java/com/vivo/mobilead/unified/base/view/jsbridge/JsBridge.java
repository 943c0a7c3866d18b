/*
 * Receives the calls an ad page makes from JavaScript and hands each to one Callback method. Every
 * bridge method parses its argument with parse, reads the callback once, and forwards only when
 * both the message and the callback are non-null. Bad JSON or an unset callback therefore drops
 * the call. These methods return nothing to the page.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import android.webkit.JavascriptInterface;

import com.vivo.mobilead.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * What an in-page video ad may call: each call's JSON argument becomes a {@link JsMessage} for the
 * web view's callback; a call with bad JSON is dropped.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";

    /** Handles the page's calls. */
    public interface Callback {
        void onCreateVideo(JsMessage message);

        void onReport(JsMessage message);

        void onPlayControl(JsMessage message);

        void onSeek(JsMessage message);

        void onReleaseVideo(JsMessage message);

        void onRegisterVisibility(JsMessage message);

        void onRegisterProgress(JsMessage message);

        void onDestroyVideo(JsMessage message);

        void onGetAdInfo(JsMessage message);

        void onAdsConvert(JsMessage message);

        void onRegisterVideoState(JsMessage message);
    }

    /**
     * Volatile because setCallback and the bridge methods may run on different threads: WebView
     * calls JavascriptInterface methods on its own background thread, not the UI thread.
     */
    private volatile Callback callback;

    /**
     * Passing null makes every bridge call a no-op until a callback is set again.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private JsMessage parse(String json) {
        try {
            // JSONObject throws JSONException for text that is not one JSON object, such as an
            // array or plain words; null then tells the caller to drop the call.
            return new JsMessage(new JSONObject(json));
        } catch (JSONException e) {
            LogUtil.w(TAG, "bad message: " + json);
            return null;
        }
    }

    @JavascriptInterface
    public void createVideo(String json) {
        // Parsing comes first, so bad JSON is logged even when no callback is set.
        JsMessage message = parse(json);
        // Read once into a local so that a setCallback(null) on another thread between the check
        // and the call cannot make this call throw.
        Callback target = callback;
        if (message != null && target != null) {
            target.onCreateVideo(message);
        }
    }

    @JavascriptInterface
    public void report(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onReport(message);
        }
    }

    @JavascriptInterface
    public void playControl(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onPlayControl(message);
        }
    }

    @JavascriptInterface
    public void seek(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onSeek(message);
        }
    }

    @JavascriptInterface
    public void releaseVideo(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onReleaseVideo(message);
        }
    }

    @JavascriptInterface
    public void registerVisibility(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onRegisterVisibility(message);
        }
    }

    @JavascriptInterface
    public void registerProgress(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onRegisterProgress(message);
        }
    }

    @JavascriptInterface
    public void destroyVideo(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onDestroyVideo(message);
        }
    }

    @JavascriptInterface
    public void getAdInfo(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onGetAdInfo(message);
        }
    }

    @JavascriptInterface
    public void adsConvert(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onAdsConvert(message);
        }
    }

    /**
     * Same parse-then-forward steps as every method above; a new page call needs its own method
     * here and a matching Callback method.
     */
    @JavascriptInterface
    public void registerVideoState(String json) {
        JsMessage message = parse(json);
        Callback target = callback;
        if (message != null && target != null) {
            target.onRegisterVideoState(message);
        }
    }
}
