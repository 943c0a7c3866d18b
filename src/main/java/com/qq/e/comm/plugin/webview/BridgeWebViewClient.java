/*
 * A WebViewClient that passes page events to an optional WebPageListener and a JsBridge navigation
 * listener, and hands history updates, request resolution and URL handling to one WebViewBridge.
 * The static crash counter and limit are shared by all instances, and the limit is read once when
 * the class loads. The setters and registerHandler configure the client and should run before the
 * view loads. Requests the bridge resolves to a local stream are answered from that stream; all
 * others fall through to default loading.
 */
package com.qq.e.comm.plugin.webview;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.Pair;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import ad.AdItem;
import app.core.AppContextHolder;
import jsbridge.JsBridge;
import app.stats.ClickListener;
import app.stats.StatsReporter;
import util.LocalResourceStore;
import app.util.LogUtil;
import app.util.RandomHelper;

import java.io.InputStream;

public class BridgeWebViewClient extends WebViewClient {

    /**
     * Shared by every instance and never reset here; it only grows on renderer crashes reported on
     * API 26 and above.
     */
    public static int renderCrashCount;
    /**
     * Crashes up to and including this count are absorbed rather than passed to the default
     * handling.
     */
    public static int maxRenderCrashes;
    /**
     * When true, onRenderProcessGone returns true at once, with no counting or reporting.
     */
    public static boolean ignoreRenderGone;

    static {
        maxRenderCrashes = AppContextHolder.getInstance().getIntValue();
    }

    /**
     * One bridge per client, used by the history, interception and URL-loading callbacks.
     */
    public final WebViewBridge bridge = new WebViewBridge();
    public JsBridge navigationListener;
    public WebPageListener pageListener;
    public boolean jsBridgeEnabled;
    /**
     * Stays null until setWebView runs, and the bridge then receives that null on history updates.
     */
    public PopWindowHelper webView;

    public void setNavigationListener(JsBridge navigationListener) {
        this.navigationListener = navigationListener;
    }

    public void registerHandler(AdItem settings) {
        bridge.attach(settings);
    }

    public void setDebugMode(boolean debugMode) {
        bridge.setDebugMode(debugMode);
    }

    public void setJsBridgeEnabled(boolean jsBridgeEnabled) {
        this.jsBridgeEnabled = jsBridgeEnabled;
    }

    public void setPageListener(WebPageListener pageListener) {
        this.pageListener = pageListener;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
        // The bridge gets the stored PopWindowHelper rather than the WebView passed to this
        // callback.
        bridge.onVisitedHistoryUpdated(webView, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (pageListener != null) {
            pageListener.onPageFinish(url);
        }
        if (navigationListener != null) {
            // onPageDone is also fired from shouldOverrideUrlLoading, so a navigation listener can
            // see it more than once per load.
            navigationListener.onPageDone(url);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            pageListener.onPageStart(url, favicon);
        }

    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (pageListener != null) {
            pageListener.onReceivedError(errorCode, description, failingUrl);
        }
    }


    @Override
    public void onReceivedHttpError(
            WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        if (pageListener != null) {
            // Only listeners that also implement the nested HttpErrorListener get HTTP errors;
            // plain listeners are skipped.
            if (pageListener instanceof WebPageListener.HttpErrorListener) {
                ((WebPageListener.HttpErrorListener) pageListener)
                        .onReceivedHttpError(view, request, errorResponse);
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError error) {
        if (handler != null) {
            // The load with the certificate error is always cancelled when a handler is given;
            // reporting below does not change that.
            handler.cancel();
        }
        //上报SSL异常信息
        if (error != null && RandomHelper.shouldSample()) {
            // Only sampled, non-null errors are reported, with the error's string form under
            // "sslError".
            ClickListener clickListener = new ClickListener();
            clickListener.put("sslError", error.toString());
            StatsReporter.report(90032, null, 0, clickListener);
        }
    }

    @Override
    public boolean onRenderProcessGone(final WebView view, final RenderProcessGoneDetail detail) {
        if (ignoreRenderGone) {
            return true;
        }
        // Worked example with maxRenderCrashes 2: the first and second crashes return true, and
        // the third raises the count to 3 and falls through to the default handling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail != null && detail.didCrash()) {
            renderCrashCount++;
            StatsReporter.reportCount(9130001, null, 2, renderCrashCount, null);
            if (renderCrashCount <= maxRenderCrashes) {
                // crash handled while the count stays within the limit
                return true;
            }
        } else {
            // Non-crash exits, or a null detail or an API level below 26, are reported with code 3
            // and the unchanged count.
            StatsReporter.reportCount(9130001, null, 3, renderCrashCount, null);
        }
        return super.onRenderProcessGone(view, detail);
    }

    public void setWebView(PopWindowHelper webView) {
        this.webView = webView;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request)
    {
        // The bridge decides using the jsBridgeEnabled flag and the request URL; a null pair or
        // null stream means no local answer.
        final Pair<InputStream, LocalResourceStore.Entry> resolve = bridge
                .resolve(jsBridgeEnabled, request.getUrl());
        if (resolve != null) {
            final InputStream inputStream = resolve.first;
            if (inputStream != null) {
                // The MIME type comes from the store entry and the charset is always UTF-8.
                return new WebResourceResponse(resolve.second.getMimeType(), "UTF-8", inputStream);
            }
        }
        return super.shouldInterceptRequest(webView, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtil.logWarn("UnJsAndroidWebViewClient shouldOverrideUrlLoading, url : " + url);
        // The return value tells the WebView whether loading of url was overridden; true stops the
        // WebView from loading it.
        boolean handleUrl = bridge.handleUrl(url);
        if (pageListener != null) {
            // onUrlIntercepted fires only for handled URLs and before onUrlLoading, which fires
            // either way.
            if (handleUrl) {
                pageListener.onUrlIntercepted();
            }
            pageListener.onUrlLoading(url);
        }
        if (navigationListener != null) {
            navigationListener.onPageDone(url);
        }
        return handleUrl;
    }

}
