/*
 * Runs HttpRequestTask against an in-process HTTP server that answers every path with the body
 * "hello" and a status the tests can change. The tests cover a good answer, a retried 500, and a
 * stopped server. A @Before method starts a fresh server for each test, and an @After method stops
 * it. The hit counter shows how many requests actually arrived. Two tests skip the network and
 * check ContentLengthRequest and HttpUtils.flattenFirstValues on hand-built input.
 */
package com.vivo.mobilead.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Job: a generic HTTP request (HttpRequestTask running a BaseRequest) against a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

    private HttpServer server;
    /**
     * Counts every request the handler serves, so a test can prove how many attempts a retry loop
     * made.
     */
    private final AtomicInteger hits = new AtomicInteger();
    /**
     * The server's handler thread reads this field and the test thread writes it, so volatile
     * makes a test's change visible to the handler.
     */
    private volatile int status = 200;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and url() reads the chosen port back from the
        // server's address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "hello".getBytes(StandardCharsets.UTF_8);
            // The declared length matches the 5-byte body written next, so the client reads a
            // complete response.
            exchange.sendResponseHeaders(status, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/ad";
    }

    /** A request with no method of its own (the connection's GET) that returns the body as text. */
    private static class TextRequest extends BaseRequest<String> {
        TextRequest(String url) {
            super(0, url, null);
        }

        @Override
        public Map<String, String> getHeaders() {
            return null;
        }

        @Override
        public String execute(HttpResponse response) throws ApiException {
            try {
                return new String(HttpUtils.readAllBytes(response.content), StandardCharsets.UTF_8);
            } catch (java.io.IOException e) {
                // A read failure becomes an ApiException with code 1, so execute's only checked
                // failure is the API one.
                throw new ApiException(1, e.toString());
            }
        }
    }

    @Test
    public void okResponseIsParsedByTheRequest() throws Exception {
        assertEquals("hello", new HttpRequestTask(new TextRequest(url())).execute());
    }

    @Test
    public void serverErrorIsRetriedThenGivesIoErrorCode() {
        // Every attempt now gets a 500, so loadWithRetry(3) makes exactly three requests and then
        // fails with code 40216.
        status = 500;
        try {
            new HttpRequestTask(new TextRequest(url())).loadWithRetry(3);
            fail();
        } catch (ApiException e) {
            assertEquals(40216, e.getErrorCode());
        }
        assertEquals(3, hits.get());
    }

    @Test
    public void unreachableHostGivesIoErrorCode() {
        // With the server stopped before the request, the connection fails, and this ends in the
        // same code 40216 as a server error.
        server.stop(0);
        try {
            new HttpRequestTask(new TextRequest(url())).execute();
            fail();
        } catch (ApiException e) {
            assertEquals(40216, e.getErrorCode());
        }
    }

    @Test
    public void contentLengthComesFromTheStream() {
        // The request is never sent; execute is fed a hand-built response whose stream holds 42
        // bytes and has no headers, so the length comes from the stream.
        ContentLengthRequest request = new ContentLengthRequest("http://127.0.0.1/x", null);
        ContentLengthRequest.ContentLengthResult result =
                request.execute(new HttpResponse(new ByteArrayInputStream(new byte[42]), new HashMap<String, String>()));
        assertEquals(42L, result.length);
        // A declared length wins over what the stream has buffered (the header's name is hidden: "").
        Map<String, String> declared = new HashMap<>();
        declared.put("", "100");
        assertEquals(100L, request.execute(new HttpResponse(new ByteArrayInputStream(new byte[42]), declared)).length);
    }

    @Test
    public void headersKeepTheFirstValueOfEachNamedField() {
        Map<String, java.util.List<String>> headers = new HashMap<>();
        headers.put("a", java.util.Arrays.asList("x", "y"));
        // The null key carries the status line; flattening drops it and keeps only the first
        // value, "x", of field "a", leaving one entry.
        headers.put(null, java.util.Arrays.asList("HTTP/1.1 200 OK"));
        Map<String, String> flat = HttpUtils.flattenFirstValues(headers);
        assertEquals(1, flat.size());
        assertEquals("x", flat.get("a"));
    }
}
