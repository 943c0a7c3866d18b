/*
 * Reads the device model, the IMEI through TelephonyManager and the id set from MiitIds, each as a
 * static call that keeps no state.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.vivo.unionsdk.open.IdInfo;
import com.vivo.unionsdk.open.MiitIds;

/**
 * Device identity as the SDK reports it.
 */
public final class Device {
    private Device() {
    }

    public static String getProductName() {
        return Build.MODEL;
    }

    /** The IMEI where the app may read it, else "". */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // A null TelephonyManager, or a null id from it, becomes "".
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Throwable t) {
            return "";
        }
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        return MiitIds.getDeviceAvalidIds(context);
    }
}
