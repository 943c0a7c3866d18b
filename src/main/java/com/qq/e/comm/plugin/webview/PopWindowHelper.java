package com.qq.e.comm.plugin.webview;

import android.content.Context;

import app.download2.DownloadListener2;
import app.download2.DownloadManager2;
import jsbridge.JsBridge;

/**
 * The web view of a hybrid ad page, with its client, bridge and listeners.
 */
public class PopWindowHelper extends PooledWebView {
    public final BridgeWebViewClient client = new BridgeWebViewClient();
    public StatusListener statusListener;
    public DownloadListener2 downloadListener;
    public JsBridge jsBridge;
    public boolean immersive;
    public boolean preload;

    public PopWindowHelper(Context context) {
        super(context);
        client.setWebView(this);
        setWebViewClient(client);
    }

    public void setEventListener(WebPageListener listener) {
        client.setPageListener(listener);
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    /**
     * The listener that app download progress is reported to; it hears every download's changes
     * until another is set or the view is destroyed.
     */
    public void setDownloadListener(DownloadListener2 downloadListener) {
        DownloadManager2.getInstance().removeGlobalListener(this.downloadListener);
        this.downloadListener = downloadListener;
        DownloadManager2.getInstance().addGlobalListener(downloadListener);
    }

    @Override
    public void destroy() {
        DownloadManager2.getInstance().removeGlobalListener(downloadListener);
        super.destroy();
    }

    public void setHybridEnabled(boolean enabled) {
        client.setJsBridgeEnabled(enabled);
    }

    public void setJsBridge(JsBridge jsBridge) {
        this.jsBridge = jsBridge;
        client.setNavigationListener(jsBridge);
    }

    /**
     * An immersive page draws under the system bars instead of being inset by them.
     */
    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
        setFitsSystemWindows(!immersive);
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    /**
     * Told of each page the view moves to.
     */
    public interface StatusListener {
        void onHistoryUpdated(String url, boolean isReload);
    }
}
