/*
 * Creates a hybrid-page web view with JavaScript and DOM storage on, an optional user agent, and
 * one flag driving both content debugging and the client's debug mode. Call setSettings before
 * build, because build registers the settings field as it stands at that moment, which is null if
 * setSettings was never called.
 */
package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import ad.AdItem;

/**
 * Builds the web view of a hybrid page: scripts and storage on, the given user agent, and
 * content debugging when debuggable.
 */
public class DensityUtil2 {
    public final Context context;
    public final String userAgent;
    public final boolean debuggable;
    public AdItem settings;

    public DensityUtil2(Context context, String userAgent, boolean debuggable) {
        this.context = context;
        this.userAgent = userAgent;
        this.debuggable = debuggable;
    }

    public DensityUtil2 setSettings(AdItem settings) {
        this.settings = settings;
        return this;
    }

    public PopWindowHelper build() {
        PopWindowHelper view = new PopWindowHelper(new MutableContextWrapper(context));
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // A null or empty user agent keeps the WebView's default string.
        if (!TextUtils.isEmpty(userAgent)) {
            webSettings.setUserAgentString(userAgent);
        }
        // This switch is static on WebView, so it affects every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(debuggable);
        view.client.registerHandler(settings);
        view.client.setDebugMode(debuggable);
        return view;
    }
}
