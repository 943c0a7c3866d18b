package com.vivo.unionsdk.open;

import android.content.Context;

/**
 * Holds the MIIT device ids once a provider has handed them in; the SDK asks before it sends
 * device data. Without a provider on the device there are none.
 */
public final class MiitIds {
    private static volatile IdInfo sIds;

    private MiitIds() {
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return sIds;
    }
}
