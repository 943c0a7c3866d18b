/*
 * Yields connection routes for one okhttp Address by walking two cursors. The outer cursor goes
 * over the proxy list, and for each proxy the inner cursor goes over its resolved socket
 * addresses, giving one Route per proxy and address pair. Routes the RouteDatabase says to
 * postpone are held back in failedRoutes and returned, oldest first, only after every fresh route
 * is used up. Callers should check hasNext before next, which throws NoSuchElementException when
 * all three sources are empty. connectFailed2 records failures into the shared database that later
 * shouldPostpone checks consult.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.NoSuchElementException;

import okhttp3.Address;
import okhttp3.HttpUrl;
import okhttp3.Route;
import okhttp3.internal.RouteDatabase;

/**
 * 功能: 依次为地址选择代理和套接字地址, 生成连接路由
 */
public final class RouteSelector {
    public final Address address;
    public final RouteDatabase routeDatabase;
    public List<Proxy> proxies;
    public int proxyIndex;
    public List<InetSocketAddress> inetSocketAddresses;
    public int inetSocketAddressIndex;
    public final List<Route> failedRoutes;
    /**
     * The proxy whose addresses inetSocketAddresses currently holds; each Route pairs it with the
     * next address.
     */
    public Proxy currentProxy;
    public InetSocketAddress lastInetSocketAddress;

    public RouteSelector(Address address, RouteDatabase routeDatabase) {
        // Empty lists make the hasNext checks see size zero instead of null; address is assigned
        // before resetProxies because that method reads this.address.
        this.proxies = Collections.emptyList();
        this.inetSocketAddresses = Collections.emptyList();
        this.failedRoutes = new ArrayList<>();
        this.address = address;
        this.routeDatabase = routeDatabase;
        this.resetProxies(address.url(), address.proxy());
    }

    public static String getHostString(InetSocketAddress address) {
        // A resolved address gives its literal IP without a reverse lookup; an unresolved one
        // falls back to its host name.
        InetAddress socketAddress = address.getAddress();
        return socketAddress == null ? address.getHostName() : socketAddress.getHostAddress();
    }

    public void connectFailed2(Route failedRoute, IOException failure) {
        // Only a non-direct proxy has an address to report to the ProxySelector; the database
        // records every failure either way.
        if (failedRoute.proxy().type() != Proxy.Type.DIRECT && this.address.proxySelector() != null) {
            this.address.proxySelector().connectFailed(this.address.url().uri(), failedRoute.proxy().address(), failure);
        }
        this.routeDatabase.failed(failedRoute);
    }

    public final Proxy nextProxy() throws IOException {
        if (!this.hasNextProxy()) {
            throw new SocketException("No route to " + this.address.url().host() + "; exhausted proxy configurations: " + this.proxies);
        } else {
            // Advancing the proxy also rebuilds the address list, so the inner cursor always
            // belongs to the proxy just returned.
            Proxy result = this.proxies.get(this.proxyIndex++);
            resetInetSocketAddresses(result);
            return result;
        }
    }

    public final void resetInetSocketAddresses(Proxy proxy) throws IOException {
        this.inetSocketAddresses = new ArrayList<>();
        String socketHost;
        int socketPort;
        // DIRECT and SOCKS connect to the origin host and port; any other proxy type connects to
        // the proxy's own address.
        if (proxy.type() == Proxy.Type.DIRECT || proxy.type() == Proxy.Type.SOCKS) {
            socketHost = this.address.url().host();
            socketPort = this.address.url().port();
        } else {
            SocketAddress proxyAddress = proxy.address();
            if (!(proxyAddress instanceof InetSocketAddress)) {
                throw new IllegalArgumentException("Proxy.address() is not " + "an InetSocketAddress: " + proxyAddress.getClass());
            }

            InetSocketAddress proxySocketAddress = (InetSocketAddress)proxyAddress;
            socketHost = getHostString(proxySocketAddress);
            socketPort = proxySocketAddress.getPort();
        }

        // Example: a port of 0 falls outside 1 to 65535 and throws SocketException, leaving the
        // fresh list empty.
        if (socketPort >= 1 && socketPort <= 65535) {
            if (proxy.type() == Proxy.Type.SOCKS) {
                // SOCKS addresses stay unresolved so the SOCKS proxy performs the name lookup.
                this.inetSocketAddresses.add(InetSocketAddress.createUnresolved(socketHost, socketPort));
            } else {
                // Every address DNS returns shares the same port; lookup errors propagate, and an
                // empty result makes the next nextInetSocketAddress call throw.
                List<InetAddress> addresses = this.address.dns().lookup(socketHost);
                int size = addresses.size();

                for(int i = 0; i < size; ++i) {
                    InetAddress inetAddress = addresses.get(i);
                    this.inetSocketAddresses.add(new InetSocketAddress(inetAddress, socketPort));
                }
            }

            this.inetSocketAddressIndex = 0;
        } else {
            throw new SocketException("No route to " + socketHost + ":" + socketPort + "; port is out of range");
        }
    }

    /**
     * Example: proxies P1 with addresses a and b, then P2 with c, and b postponed. The first call
     * returns P1 with a; the second defers b and recurses to P2 with c; the third returns P1 with
     * b from failedRoutes. Each postponed route adds one recursion level.
     */
    public Route next() throws IOException {
        if (!this.hasNextInetSocketAddress()) {
            if (!this.hasNextProxy()) {
                if (!this.hasFailedRoutes()) {
                    throw new NoSuchElementException();
                }

                return this.nextFailedRoute();
            }

            this.currentProxy = this.nextProxy();
        }

        this.lastInetSocketAddress = this.nextInetSocketAddress();
        Route route = new Route(this.address, this.currentProxy, this.lastInetSocketAddress);
        if (this.routeDatabase.shouldPostpone(route)) {
            this.failedRoutes.add(route);
            return this.next();
        } else {
            return route;
        }
    }

    public final InetSocketAddress nextInetSocketAddress() throws IOException {
        if (!this.hasNextInetSocketAddress()) {
            throw new SocketException("No route to " + this.address.url().host() + "; exhausted inet socket addresses: " + this.inetSocketAddresses);
        } else {
            return this.inetSocketAddresses.get(this.inetSocketAddressIndex++);
        }
    }

    public boolean hasNext() {
        // True if any fresh address, untried proxy or postponed route remains.
        return this.hasNextInetSocketAddress() || this.hasNextProxy() || this.hasFailedRoutes();
    }

    public final void resetProxies(HttpUrl url, Proxy proxy) {
        // An explicit proxy is used alone, without a direct fallback.
        if (proxy != null) {
            this.proxies = Collections.singletonList(proxy);
        } else {
            this.proxies = new ArrayList<>();
            List<Proxy> result = this.address.proxySelector().select(url.uri());
            if (result != null) {
                this.proxies.addAll(result);
            }

            // Removing then appending NO_PROXY makes direct connection appear exactly once and
            // last. For example, [NO_PROXY, P] becomes [P, NO_PROXY], and a null selector result
            // becomes [NO_PROXY].
            this.proxies.removeAll(Collections.singleton(Proxy.NO_PROXY));
            this.proxies.add(Proxy.NO_PROXY);
        }

        this.proxyIndex = 0;
    }

    /**
     * Postponed routes are removed first in, first out, and are not checked against the database
     * again; next calls this only after hasFailedRoutes.
     */
    public final Route nextFailedRoute() {
        return this.failedRoutes.remove(0);
    }

    public final boolean hasNextInetSocketAddress() {
        return this.inetSocketAddressIndex < this.inetSocketAddresses.size();
    }

    public final boolean hasFailedRoutes() {
        return !this.failedRoutes.isEmpty();
    }

    public final boolean hasNextProxy() {
        return this.proxyIndex < this.proxies.size();
    }
}
