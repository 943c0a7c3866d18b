/*
 * Runs HttpDataTask against an HttpServer on a free loopback port that counts requests and answers
 * {"code":0} on every path. The task's callback appends to failures or successes, and its parser
 * turns the JSON into LoadedData. Each test then reads which outcome the task reached and whether
 * the server was hit. ConfigManager's enabled flag is shared between tests, so it is set back
 * after each one.
 */
package com.vivo.unionsdk.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.vivo.unionsdk.login.ConfigManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * HTTP requests against a local server. The request method's name is hidden, so a request fails
 * before it is sent; with the privacy consent off no request is made at all.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpDataTaskTest {
    private HttpServer server;
    /**
     * Incremented on the server's own thread, so it is atomic.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final List<LoadError> failures = new ArrayList<LoadError>();
    private final List<LoadedData> successes = new ArrayList<LoadedData>();

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                hits.incrementAndGet();
                byte[] body = "{\"code\":0}".getBytes("UTF-8");
                // The response length is fixed, so it must equal the byte count of the body
                // written next.
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    @After
    public void tearDown() {
        server.stop(0);
        // ConfigManager is reached through getInstance, so the disabled setting from the consent
        // test would otherwise carry into later tests.
        ConfigManager.getInstance().setEnabled(true, 1);
    }

    private HttpDataTask task() {
        // The port is read back from the bound server. The path is /config, though the handler
        // answers every path.
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/config";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("k", "v");
        return new HttpDataTask(params, 1, url, new DataLoadCallback() {
            @Override
            public void onDataLoadSucceeded(LoadedData loadedData) {
                successes.add(loadedData);
            }

            @Override
            public void onDataLoadFailed(LoadError loadError) {
                failures.add(loadError);
            }
        }, new DataParser() {
            @Override
            public LoadedData parseData(JSONObject json) {
                LoadedData data = new LoadedData();
                // A reply without a code parses to -5, which tells it apart from the server's 0.
                data.setCode(json.optInt("code", -5));
                return data;
            }
        });
    }

    @Test
    public void requestWithTheHiddenMethodFailsWithoutReachingTheServer() {
        ConfigManager.getInstance().setEnabled(true, 1);
        task().doTask();
        // One failure and no success right after doTask returns, so the failure is reported before
        // doTask ends and the test needs no wait.
        assertEquals(1, failures.size());
        assertNotNull(failures.get(0));
        assertTrue(successes.isEmpty());
        // No hits shows that the request failed before it reached the server.
        assertEquals(0, hits.get());
    }

    @Test
    public void withoutPrivacyConsentNothingIsRequested() {
        ConfigManager.getInstance().setEnabled(false, 1);
        task().doTask();
        // Neither callback runs here, so the task ends without reporting a failure either.
        assertTrue(failures.isEmpty());
        assertTrue(successes.isEmpty());
        assertEquals(0, hits.get());
    }
}
