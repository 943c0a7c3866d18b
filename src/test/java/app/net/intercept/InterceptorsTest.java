/*
 * Runs real HTTP requests through RequestQueue against throwaway loopback servers to show how
 * interceptors choose a route from a request's extras. The shared settings object supplies an
 * "iasExp" map from request type to experiment host, or a "netStrategy" map from strategy name to
 * two numbers. Each server records its name and the path it was asked for in "seen", so the order
 * of hosts tried can be asserted. tearDown stops every server and removes both settings keys,
 * because the settings come from a singleton that would otherwise carry one test's routing into
 * the next.
 */
package app.net.intercept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.AppContextHolder;
import app.net.queue.RequestQueue;
import app.net.request.HttpRequest;
import app.net.request.LogTag;
import app.net.request.Response2;

/** Network interceptors: a request's extras pick the IAS experiment host or a net strategy. */
@RunWith(RobolectricTestRunner.class)
public class InterceptorsTest {
    /**
     * Both lists are copy-on-write because server handlers append to them from the server's own
     * threads while the test thread reads them.
     */
    private final List<HttpServer> servers = new CopyOnWriteArrayList<>();
    private final List<String> seen = new CopyOnWriteArrayList<>();

    /**
     * Starts a server on an ephemeral loopback port (port 0) that answers every path with its own
     * name as the body and the given status. It returns the base URL with the port the system
     * chose.
     */
    private String serve(final String name, final int code) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            seen.add(name + " " + exchange.getRequestURI());
            byte[] body = name.getBytes(StandardCharsets.UTF_8);
            // For 204 the length is -1, which tells HttpExchange there is no body. That is why the
            // body is written only for other codes.
            exchange.sendResponseHeaders(code, code == 204 ? -1 : body.length);
            if (code != 204) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        servers.add(server);
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        for (HttpServer s : servers) {
            s.stop(0);
        }
        JSONObject settings = AppContextHolder.getInstance().getSettings();
        settings.remove("iasExp");
        settings.remove("netStrategy");
    }

    /**
     * Builds a GET request with no body and sets one extra. The extra's key and value are what the
     * interceptors read.
     */
    private static LogTag request(String url, String key, String value) {
        LogTag request = new HttpRequest(url, LogTag.Method.GET, null);
        request.getExtras().put(key, value);
        return request;
    }

    @Test
    public void otherRequestTypesGoStraightDownTheChain() throws Exception {
        String origin = serve("origin", 200);
        // Type "x" has no experiment host in the settings, so the request reaches only the origin.
        Response2 r = RequestQueue.getInstance().execute(request(origin + "/a", "IAS_REQ_TYPE", "x"));
        assertEquals("origin", r.getResult());
        assertEquals(List.of("origin /a"), seen);
    }

    @Test
    public void experimentHostAnswersWhenItSucceedsAndTheOriginWhenItFails() throws Exception {
        String origin = serve("origin", 200);
        String exp = serve("exp", 204);
        // Types "v" and "c" are both sent to the experiment server, which answers 204.
        AppContextHolder.getInstance().getSettings().put("iasExp", new JSONObject().put("v", exp).put("c", exp));

        // For type "v" a 204 is accepted. Only the experiment host is contacted, with the original
        // path and query kept, and its status is returned.
        Response2 ok = RequestQueue.getInstance().execute(request(origin + "/v?x=1", "IAS_REQ_TYPE", "v"));
        assertEquals(204, ok.getCode());
        assertEquals(List.of("exp /v?x=1"), seen);

        // For type c only 200 (or an unfollowed redirect) counts, so 204 downgrades to the origin.
        seen.clear();
        Response2 down = RequestQueue.getInstance().execute(request(origin + "/c", "IAS_REQ_TYPE", "c"));
        assertEquals("origin", down.getResult());
        assertEquals(List.of("exp /c", "origin /c"), seen);
    }

    @Test
    public void netStrategySendsDirectlyThenStopsAtTheProtectorsConnectionReport() throws Exception {
        String origin = serve("origin", 200);
        // The strategy "fast" maps to the two numbers 3000 and 10000, which the request is sent
        // with.
        AppContextHolder.getInstance().getSettings().put("netStrategy",
                new JSONObject().put("fast", new JSONArray().put(3000).put(10000)));
        LogTag request = request(origin + "/s", "NET_STRATEGY", "fast");
        // The request is sent with the strategy's timeouts; the report that follows is a native
        // body of the protector, which is not here.
        assertThrows(UnsatisfiedLinkError.class, () -> RequestQueue.getInstance().execute(request));
        assertEquals(List.of("origin /s"), seen);
        // The strategy path sets the "CURRENT_NET" extra on the request before it fails.
        assertTrue(request.getExtras().containsKey("CURRENT_NET"));
    }

    @Test
    public void unknownStrategyLeavesTheRequestToTheChain() throws Exception {
        String origin = serve("origin", 200);
        // "none" is not a key in the settings (none is set in this test), so the request passes
        // the chain unchanged and no "CURRENT_NET" extra is added.
        LogTag request = request(origin + "/n", "NET_STRATEGY", "none");
        assertEquals("origin", RequestQueue.getInstance().execute(request).getResult());
        assertTrue(!request.getExtras().containsKey("CURRENT_NET"));
    }
}
