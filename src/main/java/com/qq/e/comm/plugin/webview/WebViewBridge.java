package com.qq.e.comm.plugin.webview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import ad.AdItem;
import app.core.AppContextHolder;
import app.util.LogUtil;
import util.LocalResourceStore;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * What a hybrid page's client hands over: URLs the WebView cannot load itself, resources kept on
 * disk, and the page's history moves.
 */
public class WebViewBridge {
    public AdItem settings;
    public boolean debugMode;

    public void attach(AdItem settings) {
        this.settings = settings;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    /**
     * Tells the view's status listener, if any, of the page's URL.
     */
    public void onVisitedHistoryUpdated(PopWindowHelper webView, String url, boolean isReload) {
        if (webView != null && webView.statusListener != null) {
            webView.statusListener.onHistoryUpdated(url, isReload);
        }
    }

    /**
     * Web, file, data and script URLs are left to the WebView. Any other scheme (tel:, market:,
     * an app's own) is taken: it is opened by the app that handles it, if one does.
     */
    public boolean handleUrl(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        String scheme = uri == null ? null : uri.getScheme();
        if (scheme == null || scheme.equals("http") || scheme.equals("https") || scheme.equals("file")
                || scheme.equals("about") || scheme.equals("data") || scheme.equals("javascript")) {
            return false;
        }
        Context context = AppContextHolder.getInstance().getContext();
        if (context != null) {
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                if (debugMode) {
                    LogUtil.logWarn("WebViewBridge", "no app for " + url);
                }
            }
        }
        return true;
    }

    /**
     * With the JS bridge on, a stored copy of the resource is opened; otherwise null.
     */
    public Pair<InputStream, LocalResourceStore.Entry> resolve(boolean jsBridgeEnabled, Uri uri) {
        if (!jsBridgeEnabled) {
            return null;
        }
        LocalResourceStore.Entry entry = LocalResourceStore.find(AppContextHolder.getInstance().getContext(), uri);
        if (entry == null) {
            return null;
        }
        try {
            return new Pair<InputStream, LocalResourceStore.Entry>(new FileInputStream(entry.file), entry);
        } catch (IOException e) {
            return null;
        }
    }
}
