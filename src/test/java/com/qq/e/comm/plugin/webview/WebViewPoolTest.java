/*
 * Checks WebViewPool's per-key queues. acquireWebView reuses a recycled view for the key and
 * points its MutableContextWrapper at the new context. recycleWebView parks a view on the
 * application context, or destroys it when the queue is at maxSize or the key is empty.
 * destroyPooledViews with null clears every queue, and with a view removes only that view; the
 * destroy work runs on the main looper.
 */
package com.qq.e.comm.plugin.webview;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.MutableContextWrapper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The hybrid plugin's WebView pool: one queue per key, of at most maxSize views. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPoolTest {

    @Test
    public void recycledViewIsHandedOutAgainOnTheNewContext() {
        WebViewPool pool = new WebViewPool();
        Activity first = Robolectric.buildActivity(Activity.class).setup().get();
        PooledWebView view = pool.acquireWebView(first, "k");
        // Recycling swaps the view's base context to the application context, so the pooled view
        // no longer refers to the first activity.
        pool.recycleWebView(view, "k");
        assertSame(first.getApplicationContext(),
                ((MutableContextWrapper) view.getContext()).getBaseContext());

        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(view, pool.acquireWebView(second, "k"));
        assertSame(second, ((MutableContextWrapper) view.getContext()).getBaseContext());
        // The queue for "k" is empty after the reuse, so a second acquire creates a new view.
        assertNotSame(view, pool.acquireWebView(second, "k"));
    }

    @Test
    public void viewsBeyondCapacityOrWithoutKeyAreDestroyed() {
        Context context = RuntimeEnvironment.getApplication();
        WebViewPool pool = new WebViewPool();
        // With a capacity of 1, the second view recycled under "k" finds the queue full and is
        // destroyed.
        pool.maxSize = 1;
        PooledWebView kept = pool.createWebView(context);
        PooledWebView extra = pool.createWebView(context);
        PooledWebView noKey = pool.createWebView(context);
        pool.recycleWebView(kept, "k");
        pool.recycleWebView(extra, "k");
        // An empty key gives the view no queue to join, so it is destroyed too.
        pool.recycleWebView(noKey, "");
        assertTrue(kept.isRecyclable());
        assertFalse(extra.isRecyclable());
        assertFalse(noKey.isRecyclable());

        pool.destroyPooledViews(null);
        // The destruction runs only after the main looper is idled.
        ShadowLooper.idleMainLooper();
        assertFalse(kept.isRecyclable());
        assertTrue(pool.pools.isEmpty());

        // A view destroyed by name leaves its queue.
        PooledWebView again = pool.createWebView(context);
        pool.recycleWebView(again, "k");
        pool.destroyPooledViews(again);
        ShadowLooper.idleMainLooper();
        // The destroyed view left the queue, so acquiring for "k" builds a new view.
        assertNotSame(again, pool.acquireWebView(context, "k"));
    }
}
