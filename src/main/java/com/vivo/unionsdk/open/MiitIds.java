package com.vivo.unionsdk.open;

import android.content.Context;

/**
 * The MIIT device ids the SDK asks for before it sends device data. No id provider is part of the
 * build, so there are none.
 */
public final class MiitIds {
    private static volatile IdInfo sIds;

    private MiitIds() {
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return sIds;
    }
}
