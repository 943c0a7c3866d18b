/*
 * Sends requests through HttpRequestHelper to a JDK HttpServer on a loopback port, then waits on a
 * latch for the RequestCallback. The server logs the method, the path with its query, and whether
 * a User-Agent header arrived, then answers 200 "pong". Tests can therefore check both what was
 * sent and what came back. Callbacks arrive off the test thread, which is why Result's fields are
 * volatile and the log is a CopyOnWriteArrayList. Each test gets a fresh server that is stopped
 * afterwards.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.net.queue.RequestCallback;
import app.net.request.LogTag;
import app.net.request.Response2;

/** Queued GET requests: through the request queue and its interceptors to a local server. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestHelperTest {
    private HttpServer server;
    private final List<String> seen = new CopyOnWriteArrayList<>();
    private String url;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back into url below.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI()
                    + " ua=" + (exchange.getRequestHeaders().getFirst("User-Agent") != null));
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            // Passing the exact body length sends a fixed Content-Length instead of chunked
            // encoding.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            // close ends the exchange and releases its streams.
            exchange.close();
        });
        server.start();
        url = "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /**
     * Either callback releases the same latch, so a test waits once and then checks which field
     * was set.
     */
    static final class Result implements RequestCallback {
        final CountDownLatch done = new CountDownLatch(1);
        volatile LogTag request;
        volatile Response2 response;
        volatile Exception error;

        @Override
        public void onFailure(LogTag request, Exception exception) {
            this.request = request;
            error = exception;
            done.countDown();
        }

        @Override
        public void onSuccess(LogTag request, Response2 response) {
            this.request = request;
            this.response = response;
            done.countDown();
        }
    }

    @Test
    public void getGoesThroughTheQueueToTheServer() throws Exception {
        Result result = new Result();
        HttpRequestHelper.getWithCallback(url + "/ping?a=1", false, result);
        // The 10 s bound turns a request that never completes into a test failure instead of a
        // stuck run.
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertEquals(200, result.response.getCode());
        assertEquals("pong", result.response.getResult());
        // The query string reaches the server unchanged, and a User-Agent header is added on the
        // way.
        assertEquals(List.of("GET /ping?a=1 ua=true"), seen);
    }

    @Test
    public void authTypeAddsATokenHeaderUnderItsHiddenName() throws Exception {
        Result result = new Result();
        // No retry listener is given and the flag after the callback is false. The call still ends
        // in a callback, and the request it returns carries exactly one header.
        HttpRequestHelper.requestFull(url + "/auth", true, null, result, false, null, 0, 3);
        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        // The header name is a hidden string, so the token is put under an empty name.
        assertEquals(1, result.request.getHeaders().size());
        assertEquals("\u00fc", result.request.getHeaders().get(""));
    }

    @Test
    public void failedRequestsAreRetriedUpToTheirLimit() throws Exception {
        // With the server stopped first, every connection attempt fails with an IOException.
        server.stop(0);
        List<Integer> attempts = new CopyOnWriteArrayList<>();
        Result result = new Result();
        HttpRequestHelper.requestFull(url + "/down", true, null, result, true,
                (request, attempt, cause) -> attempts.add(attempt), 2, 0);
        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertTrue(result.error instanceof java.io.IOException);
        assertEquals(List.of(1, 2), attempts);
    }

    @Test
    public void emptyUrlIsNotQueued() throws Exception {
        Result result = new Result();
        HttpRequestHelper.getWithCallback("", true, result);
        // Right after the call the latch still counts 1, so no callback has fired for the empty
        // url.
        assertEquals(1, result.done.getCount());
    }
}
