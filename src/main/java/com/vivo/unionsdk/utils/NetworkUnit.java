/*
 * All three public checks go through activeNetwork, which asks ConnectivityManager for the active
 * network and turns any failure into null, so each check reports offline instead of throwing.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's network state as the SDK reports it.
 */
public final class NetworkUnit {
    private NetworkUnit() {
    }

    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            // A SecurityException for a missing network-state permission ends here.
            return null;
        }
    }

    public static boolean isNetConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "wifi", the mobile subtype name, or "null" when offline. */
    public static String getConnectionType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            // Returns the word "null", not a null reference, so the value can go straight into the
            // nt query parameter.
            return "null";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // For mobile data this is the subtype name, such as LTE.
        return info.getSubtypeName();
    }
}
