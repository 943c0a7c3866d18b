package com.vivo.ic.dm.network;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

/**
 * Opens the download library's connections, through the given proxy or directly. The network
 * mode of the caller is not used to pick a network: the system's default network carries all.
 */
public final class NetworkManager {
    private static final NetworkManager INSTANCE = new NetworkManager();

    private NetworkManager() {
    }

    public static NetworkManager getInstance() {
        return INSTANCE;
    }

    public URLConnection openConnection(URL url, Proxy proxy, int mode) throws IOException {
        return proxy == null ? url.openConnection() : url.openConnection(proxy);
    }
}
