/*
 * Reports whether the device has a connected active network, using the context that
 * AppContextHolder holds. Before that context is set, or when there is no connectivity service or
 * no active network, it answers false.
 */
package com.vivo.mobilead.antifraud.cellinfo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.vivo.mobilead.antifraud.report.AppContextHolder;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isNetworkConnected() {
        Context context = AppContextHolder.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
