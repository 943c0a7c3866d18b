/*
 * Process-wide pool of PooledWebView instances, kept in one queue per string key. Each view wraps
 * its context in a MutableContextWrapper, so recycleWebView can point it at the application
 * context while pooled and acquireWebView can point it back at the caller's context.
 * recycleWebView keeps at most maxSize views per key and destroys the rest. acquireWebView polls
 * the queue for its key or creates a new view. destroyPooledViews posts to the main thread and
 * destroys one pooled view or all of them.
 */
package com.qq.e.comm.plugin.webview;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.AppContextHolder;
import app.util.LogUtil;
import app.util.MainThreadHandler;
import util.WebViewTracker;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

public class WebViewPool {

    /**
     * The JVM initializes INSTANCE once, when this holder class is first used by getInstance.
     */
    public static final class SingletonHolder {
        public static final WebViewPool INSTANCE = new WebViewPool();

        public static WebViewPool getInstance() {
            return INSTANCE;
        }
    }

    public static WebViewPool getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Keys map to FIFO LinkedList queues that recycleWebView creates on first use.
     */
    public final Map<String, Queue<PooledWebView>> pools = new ConcurrentHashMap<>();
    /**
     * Per-key cap read once when the pool is built.
     */
    public int maxSize = AppContextHolder.getInstance().getIntValue();

    public final PooledWebView createWebView(Context context) {
        PooledWebView pooledWebView = null;
        try {
            // The MutableContextWrapper is what lets recycle and acquire swap the base context
            // later.
            pooledWebView = new PooledWebView(new MutableContextWrapper(context));
        } catch (Resources.NotFoundException e) {
            // Resources not found: below 6.0 use a configuration context, otherwise the application context
            if (Build.VERSION.SDK_INT < 23) {
                // Only the first construction is caught; an exception from either fallback
                // propagates to the caller.
                pooledWebView = new PooledWebView(
                        new MutableContextWrapper(context.createConfigurationContext(new Configuration())));
            } else {
                pooledWebView = new PooledWebView(
                        new MutableContextWrapper(context.getApplicationContext()));
            }
        }
        return pooledWebView;
    }

    /**
     * Runs on the main thread. A null argument destroys every pooled view and clears all queues;
     * otherwise only the pooled instance identical to webView is destroyed and taken out of its
     * queue.
     */
    public void destroyPooledViews(final WebView webView) {
        MainThreadHandler.post2(new Runnable() {
            @Override
            public void run() {
                if (pools.isEmpty()) {
                    //已无Pool中的WebView使用
                    return;
                }
                for (Map.Entry<String, Queue<PooledWebView>> entry : pools.entrySet()) {
                    Queue<PooledWebView> pooledViews = entry.getValue();
                    if (pooledViews == null || pooledViews.isEmpty()) {
                        continue;
                    }
                    for (Iterator<PooledWebView> it = pooledViews.iterator(); it.hasNext(); ) {
                        PooledWebView cur = it.next();

                        // A null argument matches every non-null entry; otherwise only the
                        // identical instance matches, compared by reference.
                        if (webView == null && cur != null
                                || (webView != null && cur == webView)) {
                            cur.destroy();
                            // Removing through the iterator keeps the loop valid while the queue
                            // shrinks.
                            it.remove();
                        }
                    }
                }
                if (webView == null) {
                    // Clearing drops the now-empty queues and their keys as well.
                    pools.clear();
                }

            }
        });
    }


    public void recycleWebView(PooledWebView webView, String key) {
        if (webView == null) {
            return;
        }
        // A view is destroyed rather than pooled when the key is null or empty, its context is not
        // a MutableContextWrapper, or it reports it cannot be recycled; it is still tracked.
        if (TextUtils.isEmpty(key) || !(webView.getContext() instanceof MutableContextWrapper)
                || !webView.isRecyclable()) {
            webView.destroy();
            WebViewTracker.track(webView);
            return;
        }
        Queue<PooledWebView> q = pools.get(key);
        if (q == null) {
            q = new LinkedList<PooledWebView>();
            pools.put(key, q);
        }
        // A view already in the queue is left as is and returns before tracking, so it is never
        // queued twice.
        if (q.contains(webView)) {
            return;
        }
        // Example with maxSize 3: three views are queued under the key and a fourth distinct one
        // is destroyed.
        if (q.size() < maxSize) {
            MutableContextWrapper mcw = (MutableContextWrapper) webView.getContext();
            // While pooled, the view refers to the application context instead of the context it
            // was used with.
            mcw.setBaseContext(mcw.getApplicationContext());

            webView.setRecycled(true);
            webView.onRecycle();
            q.offer(webView);
            LogUtil.logWarn("Webview复用：加入回收池");
        } else {
            webView.destroy();
        }
        // Tracked whether it was queued or destroyed.
        WebViewTracker.track(webView);
    }

    public PooledWebView acquireWebView(Context context, String key) {
        // A null key never reaches the pool, and poll takes the oldest view under the key.
        Queue<PooledWebView> q = key == null ? null : pools.get(key);
        PooledWebView r = null;
        if (q != null && !q.isEmpty()) {
            r = q.poll();
        }
        if (r == null) {
            r = createWebView(context);
        } else {
            MutableContextWrapper mcw = (MutableContextWrapper) r.getContext();
            // The cast holds because recycleWebView only queues views whose context is a
            // MutableContextWrapper; this undoes the swap to the application context.
            mcw.setBaseContext(context);
        }
        return r;
    }
}
