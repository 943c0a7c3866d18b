package com.qq.e.comm.plugin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ad.AdItem;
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
        assertSame(bridge.handlers.get("download"), bridge.handlers.get("network"));
        assertSame(bridge.handlers.get("download"), bridge.handlers.get("package"));
        assertTrue(bridge.handlers.containsKey("proxy"));
        assertEquals("slot1", ((SettingsHandler) bridge.handlers.get("settings")).settingsKey);
        assertTrue(page.client.jsBridgeEnabled);
    }

    @Test
    public void legacyPageSendsDownloadProgressOnceLoaded() throws Exception {
        PopWindowHelper page = new WebViewBuilder(context).setLegacyMode(true).build();
        JsBridge bridge = page.jsBridge;
        assertTrue(bridge instanceof JsBridgeDelegate);
        assertTrue(bridge.handlers.containsKey("storage"));

        page.downloadListener.onProgress("com.example.app", 2, 40, 1000L);
        assertEquals("apkStatusChange", bridge.pending.get(0).name);
        assertEquals(40, bridge.pending.get(0).body.getInt("progress"));
        page.client.shouldOverrideUrlLoading(page, "http://page.test/");
        assertTrue(bridge.pending.isEmpty());
    }
}
