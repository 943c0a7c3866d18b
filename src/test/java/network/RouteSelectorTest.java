/*
 * Checks that a RouteSelector tries a route last when an earlier selector that shares its
 * RouteDatabase reported that route as failed. It also checks that MultiIOException returns its
 * newest exception and attaches the previous one as suppressed. The address has fixed DNS answers,
 * so the order of the routes is known.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.net.SocketFactory;

import okhttp3.Address;
import okhttp3.Authenticator;
import okhttp3.ConnectionSpec;
import okhttp3.Dns;
import okhttp3.Protocol;
import okhttp3.Route;
import okhttp3.internal.RouteDatabase;
import org.junit.Test;

/** Route selection over okhttp's Address and RouteDatabase, and IOException chaining. */
public class RouteSelectorTest {

    private static Address address() throws IOException {
        final List<InetAddress> ips = Arrays.asList(
                InetAddress.getByAddress(new byte[]{127, 0, 0, 1}),
                InetAddress.getByAddress(new byte[]{127, 0, 0, 2}));
        Dns dns = hostname -> ips;
        return new Address("example.test", 80, dns, SocketFactory.getDefault(), null, null, null,
                Authenticator.NONE, Proxy.NO_PROXY, Collections.singletonList(Protocol.HTTP_1_1),
                Collections.singletonList(ConnectionSpec.CLEARTEXT), ProxySelector.getDefault());
    }

    /**
     * Returns the last byte of the route's IPv4 address, here 1 or 2.
     */
    private static int lastOctet(Route route) {
        byte[] ip = route.socketAddress().getAddress().getAddress();
        return ip[3];
    }

    @Test
    public void failedRouteIsPostponedToTheEnd() throws IOException {
        Address address = address();
        RouteDatabase db = new RouteDatabase();
        RouteSelector first = new RouteSelector(address, db);
        Route failed = first.next();
        first.connectFailed2(failed, new IOException("refused"));

        RouteSelector selector = new RouteSelector(address, db);
        // The new selector over the same db tries .2 first and the failed .1 last; the direct
        // proxy and the two IPs give exactly two routes.
        assertEquals(2, lastOctet(selector.next()));
        assertEquals(1, lastOctet(selector.next()));
        assertFalse(selector.hasNext());
    }

    @Test
    public void lastExceptionIsKeptAndThePreviousSuppressed() {
        IOException e1 = new IOException("one");
        IOException e2 = new IOException("two");
        MultiIOException multi = new MultiIOException(e1);
        // e2 becomes the last exception, and e1, the previous last exception, becomes e2's first
        // suppressed exception.
        multi.addException(e2);
        assertSame(e2, multi.getLastException());
        assertSame(e1, e2.getSuppressed()[0]);
    }
}
