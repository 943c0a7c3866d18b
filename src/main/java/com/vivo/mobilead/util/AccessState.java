package com.vivo.mobilead.util;

import android.content.Context;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Whether the device's location may be used: whether location is on, which providers are on,
 * and the state of the user's last answer (status 4 refused, 5 and 6 allowed once).
 */
public final class AccessState {

    public static volatile int status;
    public static volatile boolean allowed;

    private AccessState() {
    }

    public static boolean isBlocked(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null || !lm.isLocationEnabled();
    }

    public static List<String> getResults(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm == null ? new ArrayList<String>() : lm.getProviders(true);
    }
}
