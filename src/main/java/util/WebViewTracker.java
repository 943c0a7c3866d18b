package util;

import android.webkit.WebView;

import app.util.LogUtil;

/**
 * Logs what happens to the hybrid plugin's web views as they leave a page.
 */
public final class WebViewTracker {

    private WebViewTracker() {
    }

    public static void track(WebView webView) {
        LogUtil.logWarn("WebViewTracker", webView, webView.getContext());
    }
}
