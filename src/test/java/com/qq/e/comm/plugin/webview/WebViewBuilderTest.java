/*
 * Checks the pages WebViewBuilder builds and the JsBridge each one wires. Given an AdItem, it
 * builds a JsBridgeImpl in which download, network and package share one handler, with proxy and a
 * settings handler keyed by the ad's slot added, and the bridge enabled in the client. In legacy
 * mode it builds a JsBridgeDelegate with storage, which holds download status changes as pending
 * messages until the page finishes loading and then sends them as JavaScript. A download listener
 * set on the page takes those updates instead, and destroy stops them.
 */
package com.qq.e.comm.plugin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ad.AdItem;
import app.download2.DownloadListener2;
import app.download2.DownloadManager2;
import handler.SettingsHandler;
import jsbridge.JsBridge;
import jsbridge.JsBridgeDelegate;
import jsbridge.JsBridgeImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hybrid page builder and the JS bridge it wires. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hybridPageRegistersAppStateProxyAndSettingsModules() {
        PopWindowHelper page = new WebViewBuilder(context, new AdItem("slot1")).build();

        JsBridge bridge = page.jsBridge;
        assertTrue(bridge instanceof JsBridgeImpl);
        // assertSame shows that one handler object serves all three names, so any state it keeps
        // is shared between them.
        assertSame(bridge.handlers.get("download"), bridge.handlers.get("network"));
        assertSame(bridge.handlers.get("download"), bridge.handlers.get("package"));
        assertTrue(bridge.handlers.containsKey("proxy"));
        // The settings handler keeps the slot id given to the AdItem as its key.
        assertEquals("slot1", ((SettingsHandler) bridge.handlers.get("settings")).settingsKey);
        assertTrue(page.client.jsBridgeEnabled);
    }

    @Test
    public void legacyPageHearsDownloadStatusChangesOnceLoaded() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopWindowHelper page = new WebViewBuilder(activity).setLegacyMode(true).build();
        activity.setContentView(page);
        JsBridge bridge = page.jsBridge;
        assertTrue(bridge instanceof JsBridgeDelegate);
        assertTrue(bridge.handlers.containsKey("storage"));

        // The page has not finished loading yet, so the update waits in pending as an
        // apkStatusChange message carrying the status.
        DownloadManager2.getInstance().updateStatus("com.example.app", 2);
        assertEquals("apkStatusChange", bridge.pending.get(0).name);
        assertEquals(2, bridge.pending.get(0).body.getInt("status"));

        // onPageFinished is called directly. Idling the main looper then runs the work it posts,
        // after which pending is empty and the last evaluated script holds the message name and
        // the package.
        page.client.onPageFinished(page, "http://page.test/");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(bridge.pending.isEmpty());
        String script = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"apkStatusChange\"") && script.contains("com.example.app"));
    }

    @Test
    public void replacedOrDestroyedPageListenerHearsNoMoreDownloads() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PopWindowHelper page = new WebViewBuilder(activity).setLegacyMode(true).build();
        JsBridge bridge = page.jsBridge;
        final int[] heard = new int[1];
        // With a page listener set, the status change goes to the listener and not into pending.
        page.setDownloadListener(new DownloadListener2() {
            @Override
            public void onProgress(String pkgName, int status, int progress, long totalSize) {
                heard[0]++;
            }
        });
        DownloadManager2.getInstance().updateStatus("com.example.app", 2);
        assertTrue(bridge.pending.isEmpty());
        assertEquals(1, heard[0]);

        // After destroy, the DownloadManager2 singleton no longer reaches this page's listener, so
        // the count stays at 1.
        page.destroy();
        DownloadManager2.getInstance().updateStatus("com.example.app", 3);
        assertEquals(1, heard[0]);
    }
}
