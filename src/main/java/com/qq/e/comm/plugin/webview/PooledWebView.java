package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

/**
 * A WebView that WebViewPool can hand out again: it knows whether it sits in the pool, and a
 * destroyed one is no longer recyclable.
 */
public class PooledWebView extends WebView {

    private boolean recycled;
    private boolean destroyed;

    public PooledWebView(Context context) {
        super(context);
    }

    public boolean isRecyclable() {
        return !destroyed;
    }

    public void setRecycled(boolean recycled) {
        this.recycled = recycled;
    }

    /**
     * Leaves the page and the layout it was shown in, so the next user starts clean.
     */
    public void onRecycle() {
        stopLoading();
        clearHistory();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
