package com.vivo.mobilead.identity.client;

import android.content.Context;

import com.vivo.mobilead.provider.DeviceInfoUtils;

/**
 * The device's advertising id as the vendor's own identifier provider gives it.
 */
public final class ClientIdReader {

    private ClientIdReader() {
    }

    public static String getClientId(Context context) {
        return DeviceInfoUtils.getOaid(context);
    }
}
