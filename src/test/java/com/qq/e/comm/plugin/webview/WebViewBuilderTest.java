package com.qq.e.comm.plugin.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import ad.AdItem;
import app.core.AppContextHolder;
import jsbridge.JsBridge;
import jsbridge.JsBridgeDelegate;
import jsbridge.JsBridgeImpl;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hybrid page builder and the JS bridge it wires. */
@RunWith(RobolectricTestRunner.class)
public class WebViewBuilderTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void hybridPageRegistersAppStateProxyAndSettingsModules() throws Exception {
        AppContextHolder.getInstance().getSettings().put("slot1", new JSONObject().put("a", 1));
        PopWindowHelper page = new WebViewBuilder(context, new AdItem("slot1")).build();

        JsBridge bridge = page.jsBridge;
        assertTrue(bridge instanceof JsBridgeImpl);
        assertSame(bridge.handlers.get("download"), bridge.handlers.get("network"));
        assertTrue(bridge.handlers.containsKey("proxy"));
        assertTrue(page.client.jsBridgeEnabled);
        JSONObject answer = new JSONObject(bridge.invoke("settings", "get", null));
        assertEquals(1, answer.getJSONObject("data").getInt("a"));
        assertEquals(1, new JSONObject(bridge.invoke("nothing", "get", "{}")).getInt("code"));
        JSONObject own = new JSONObject(bridge.invoke("package", "isInstalled",
                new JSONObject().put("pkg", context.getPackageName()).toString()));
        assertTrue(own.getJSONObject("data").getBoolean("installed"));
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
