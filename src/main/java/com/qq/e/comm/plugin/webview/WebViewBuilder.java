/*
 * Collects WebView options and, in build, creates a PopWindowHelper through DensityUtil2 and wires
 * a JsBridge into it. legacyMode picks the bridge. The default path uses a JsBridgeImpl with one
 * AppStateHandler under three names plus a ProxyHandler. The legacy path uses a JsBridgeDelegate
 * with four attached handlers, and installs the page callback, the status listener and a download
 * listener that forwards progress as a JS event. Both paths then register a SettingsHandler and
 * apply the view flags. Setters return this for chaining and must run before build, which reads
 * the fields when it is called.
 */
package com.qq.e.comm.plugin.webview;

import android.content.Context;

import ad.AdItem;
import app.download2.DownloadListener2;
import handler.AppStateHandler;
import handler.DownloadHandler;
import handler.NetworkHandler;
import handler.PackageHandler;
import handler.SettingsHandler;
import handler.StorageHandler;
import jsbridge.JsBridge;
import jsbridge.JsBridgeDelegate;
import jsbridge.JsBridgeImpl;
import jsbridge.JsEvent;
import proxy.ProxyHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class WebViewBuilder {
    public final Context context;
    public String userAgent;
    public boolean debuggable;
    public boolean immersive;
    /**
     * focusable, focusableInTouchMode and preload default to true and are copied onto the view at
     * the end of build.
     */
    public boolean focusable = true;
    public boolean focusableInTouchMode = true;
    public boolean preload = true;
    /**
     * Default false, so build takes the JsBridgeImpl path unless setLegacyMode(true) was called.
     */
    public boolean legacyMode;

    public AdItem settings;
    /**
     * Derived once in the constructor and null when settings is null; reassigning settings later
     * leaves it unchanged.
     */
    public String settingsKey;

    public WebPageListener pageCallback;
    /**
     * Read only on the legacy path, where it is passed to JsBridgeDelegate.
     */
    public ResourceStringDecoder webViewFactory;

    @Deprecated
    public WebViewBuilder setStatusListener(PopWindowHelper.StatusListener statusListener) {
        this.statusListener = statusListener;
        return this;
    }

    /**
     * Installed on the view only on the legacy path and only when non-null.
     */
    public PopWindowHelper.StatusListener statusListener;


    public WebViewBuilder(Context context) {
        this(context, null);
    }

    public WebViewBuilder(Context context, AdItem settings) {
        this.context = context;
        this.settings = settings;
        this.settingsKey = settings == null ? null : settings.getSettingsKey();
    }

    @Deprecated
    public WebViewBuilder(Context context, AdItem settings, ResourceStringDecoder webViewFactory) {
        this.context = context;
        this.settings = settings;
        this.settingsKey = settings == null ? null : settings.getSettingsKey();
        // This constructor repeats the two-argument one instead of delegating, so both must derive
        // settingsKey the same way.
        this.webViewFactory = webViewFactory;
    }

    public WebViewBuilder(Context context, AdItem settings, boolean immersive) {
        this(context, settings);
        this.immersive = immersive;
    }

    @Deprecated
    public WebViewBuilder setPageCallback(WebPageListener pageCallback) {
        // Installed as the view's event listener only on the legacy path.
        this.pageCallback = pageCallback;
        return this;
    }

    public PopWindowHelper build() {
        PopWindowHelper base = new DensityUtil2(context, userAgent, debuggable)
                .setSettings(settings).build();

        JsBridge holder;
        if (!legacyMode) {
            holder = new JsBridgeImpl(base);
            AppStateHandler appStateHandler = new AppStateHandler(settings);
            // One AppStateHandler instance serves the "download", "package" and "network" names.
            holder
                    .register("download", appStateHandler)
                    .register("package", appStateHandler)
                    .register("network", appStateHandler)
            ;
            ProxyHandler proxyHandler = new ProxyHandler(settings);
            holder.register(proxyHandler.getName(), proxyHandler);
        } else {
            holder = new JsBridgeDelegate(base, webViewFactory);

            holder.attach(StorageHandler.create())
                    .attach(NetworkHandler.create()).attach(PackageHandler.create())
                    .attach(DownloadHandler.create());
            if (pageCallback != null) {
                base.setEventListener(pageCallback);
            }
            if (statusListener != null) {
                base.setStatusListener(statusListener);
            }
            // holder is assigned in two branches, so it is not effectively final; this copy lets
            // the anonymous listener capture it.
            final JsBridge finalHolder = holder;

            base.setDownloadListener(new DownloadListener2() {
                @Override
                public void onProgress(String pkgName, int status, int progress, long totalSize) {
                    // Example: onProgress("pkg", 1, 50, 1000) sends apkStatusChange with
                    // {"pkgName":"pkg","status":1,"progress":50,"totalSize":1000}.
                    Map<String, Object> params = new HashMap<>();
                    params.put("pkgName", pkgName);
                    params.put("status", status);
                    params.put("progress", progress);
                    params.put("totalSize",totalSize);
                    finalHolder.send(
                            new JsEvent("apkStatusChange", new JSONObject(params)));
                }

            });
        }
        // Registered on both paths, with whatever key the constructor derived, including null.
        SettingsHandler settingsHandler = new SettingsHandler(settingsKey);
        holder.register(settingsHandler.getName(), settingsHandler);

        // Hybrid mode is the inverse of legacyMode. The bridge is set only after all its handlers
        // are registered.
        base.setHybridEnabled(!legacyMode);
        base.setJsBridge(holder);
        base.setImmersive(immersive);
        base.setFocusable(focusable);
        base.setFocusableInTouchMode(focusableInTouchMode);
        base.setPreload(preload);

        return base;
    }

    public WebViewBuilder setFocusableInTouchMode(boolean focusableInTouchMode) {
        this.focusableInTouchMode = focusableInTouchMode;
        return this;
    }

    public WebViewBuilder setFocusable(boolean focusable) {
        this.focusable = focusable;
        return this;
    }

    @Deprecated
    public WebViewBuilder setLegacyMode(boolean legacyMode) {
        this.legacyMode = legacyMode;
        return this;
    }

    public WebViewBuilder setPreload(boolean preload) {
        this.preload = preload;
        return this;
    }
}
