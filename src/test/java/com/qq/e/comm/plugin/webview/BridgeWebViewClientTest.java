/*
 * Checks BridgeWebViewClient's callbacks under Robolectric. An SSL error cancels the load and adds
 * a stats event carrying the error text. shouldOverrideUrlLoading lets http URLs load in the
 * WebView, takes other schemes itself, and tells the page listener in both cases.
 * onRenderProcessGone absorbs renderer crashes while a static crash counter stays within
 * maxRenderCrashes. Because the counter and the limit are static, the crash test sets both before
 * building the client.
 */
package com.qq.e.comm.plugin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import app.stats.StatsReporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hybrid page's WebViewClient: SSL errors, URL loading and renderer crashes. */
@RunWith(RobolectricTestRunner.class)
public class BridgeWebViewClientTest {

    /**
     * Records only URL-loading and interception calls, in order, so the test can check their
     * sequence; the other listener methods do nothing.
     */
    static class RecordingListener implements WebPageListener {
        final List<String> calls = new ArrayList<>();

        public void onReceivedError(int errorCode, String description, String failingUrl) { }

        public void onPageFinish(String url) { }

        public void onUrlIntercepted() {
            calls.add("intercepted");
        }

        public void onUrlLoading(String url) {
            calls.add("loading " + url);
        }

        public boolean onShowFileChooser(ValueCallback<Uri[]> callbacks, Intent params) {
            return false;
        }

        public void onProgress(int progress) { }

        public void onPageDone(String url) { }

        public void onPageStart(String url, Bitmap favicon) { }
    }

    private static WebView webView() {
        return new WebView(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sslErrorCancelsAndIsReported() throws Exception {
        final boolean[] cancelled = {false};
        // The handler is subclassed only to see whether cancel is called.
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        // The SslError is built with a null certificate and the failing URL, which the report must
        // carry.
        new BridgeWebViewClient().onReceivedSslError(webView(), handler,
                new SslError(SslError.SSL_UNTRUSTED, (android.net.http.SslCertificate) null, "https://page.test"));
        assertTrue(cancelled[0]);
        // Reads the newest entry in the shared pending list, so events from other tests do not
        // matter.
        JSONObject event = StatsReporter.pending.get(StatsReporter.pending.size() - 1);
        assertEquals(90032, event.getInt("id"));
        // contains is used instead of equals because only the URL inside the error text is
        // checked.
        assertTrue(event.getJSONObject("ext").getString("sslError").contains("page.test"));
    }

    @Test
    public void webUrlsLoadInPlaceAndOtherSchemesAreHandedToApps() {
        BridgeWebViewClient client = new BridgeWebViewClient();
        RecordingListener listener = new RecordingListener();
        client.setPageListener(listener);

        assertFalse(client.shouldOverrideUrlLoading(webView(), "http://x"));
        // True means the client handled the tel: link itself. The recorded calls show that, for
        // it, the interception is reported before the loading notice.
        assertTrue(client.shouldOverrideUrlLoading(webView(), "tel:123"));
        assertEquals("[loading http://x, intercepted, loading tel:123]", listener.calls.toString());
    }

    @Test
    public void rendererCrashesAreAbsorbedUpToTheLimit() {
        RenderProcessGoneDetail crash = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return true;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        // Resets the static counter so crashes from earlier tests do not count toward the limit.
        BridgeWebViewClient.renderCrashCount = 0;
        BridgeWebViewClient.maxRenderCrashes = 1;
        BridgeWebViewClient client = new BridgeWebViewClient();
        // With a limit of 1, the first crash brings the count to 1 and is absorbed, returning
        // true. The second makes it 2, over the limit, so it returns false, which under the
        // WebViewClient contract lets the crash end the app process.
        assertTrue(client.onRenderProcessGone(webView(), crash));
        assertFalse(client.onRenderProcessGone(webView(), crash));
        assertEquals(2, BridgeWebViewClient.renderCrashCount);
    }
}
