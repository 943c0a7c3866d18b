/*
 * WebViewClient for ad pages: http and https links load inside the WebView. Any other scheme is
 * kept from the WebView and handed to the system as a view intent, but only when the CommonWebView
 * reports isClick().
 */
package com.vivo.mobilead.web;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.WebAdInfo;
import com.vivo.ic.webview.CommonWebView;

/**
 * Loads an ad's page: web links stay in the view; any other link opens the app for it, but only
 * after the user has touched the page.
 */
public class AdWebViewClient extends WebViewClient {
    /**
     * Kept protected for subclasses; the second constructor passes no ad item, so adItem may be
     * null.
     */
    protected final Context context;
    protected final CommonWebView webView;
    protected final View container;
    protected final AdItem2 adItem;

    public AdWebViewClient(Context context, CommonWebView webView, View container, boolean interceptAll,
                           boolean fullScreen, AdItem2 adItem) {
        this.context = context;
        this.webView = webView;
        this.container = container;
        this.adItem = adItem;
    }

    public AdWebViewClient(Context context, CommonWebView webView, View container, WebAdInfo webConfig,
                           boolean fullScreen) {
        this(context, webView, container, false, fullScreen, null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            // Returning false lets the WebView load the page itself.
            return false;
        }
        if (webView != null && webView.isClick()) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Needed because the context need not be an Activity, and starting an activity
                // from any other context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no app for the link: the page stays
            }
        }
        // True for every non-web scheme, such as tel: or mailto:, even when no intent was sent, so
        // the WebView never tries to load it.
        return true;
    }
}
