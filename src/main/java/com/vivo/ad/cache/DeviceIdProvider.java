package com.vivo.ad.cache;

import android.content.Context;

/**
 * The device's id token for ad requests: the cached token of {@link TokenProvider}, in the SDK's
 * own preferences.
 */
public class DeviceIdProvider {

    public static String getDeviceId(Context context) {
        return TokenProvider.getToken(context, null);
    }
}
