/*
 * Reads three identifiers through ReportManager. Each getter gets its manager from the shared
 * helper and returns null when the helper yields none.
 */
package com.vivo.mobilead.provider;

import android.content.Context;

/**
 * The vendor identifiers that the system's identifier provider hands out, where the device has it.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /**
     * Yields null for a null context or when ReportManager.isEnabled() is false, so every getter
     * then returns null without creating a manager.
     */
    private static ReportManager manager(Context context) {
        if (context == null || !ReportManager.isEnabled()) {
            return null;
        }
        return ReportManager.createInstance(context);
    }

    public static String getOaid(Context context) {
        ReportManager m = manager(context);
        return m == null ? null : m.fetchPrimaryId();
    }

    public static String getVaid(Context context) {
        ReportManager m = manager(context);
        return m == null ? null : m.fetchSecondaryId();
    }

    public static String getBrandType(Context context) {
        ReportManager m = manager(context);
        return m == null ? null : m.fetchFourthId();
    }
}
