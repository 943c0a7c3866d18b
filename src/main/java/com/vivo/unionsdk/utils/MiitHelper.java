package com.vivo.unionsdk.utils;

/**
 * Whether the game bundles the MIIT device-id (OAID) SDK, which brings its own asset config.
 */
public final class MiitHelper {
    private static final String MIIT_SDK_CLASS = "com.bun.miitmdid.core.MdidSdkHelper";

    private MiitHelper() {
    }

    public static boolean isOutward() {
        try {
            Class.forName(MIIT_SDK_CLASS, false, MiitHelper.class.getClassLoader());
            return true;
        } catch (Throwable t) {
            return false;
        }
    }
}
