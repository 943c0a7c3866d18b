package app.net;

/** The kind of network the device is on. */
public enum NetworkType {
    UNKNOWN, WIFI, NET_2G, NET_3G, NET_4G
}
