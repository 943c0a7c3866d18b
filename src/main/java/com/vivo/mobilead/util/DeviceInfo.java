/*
 * Reads device facts for ad requests through one lazily created instance shared across the
 * process. Screen size and density come from display metrics; other getters return the model,
 * language, Android ID, network type, battery level, user agent and carrier. Values are read fresh
 * at each call, and getters that can lack a value return "" or -1 instead of null.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * Facts about the device that go with an ad request.
 */
public class DeviceInfo {

    /**
     * The field is volatile so that the double-checked creation in getInstance gives other threads
     * a fully built object.
     */
    private static volatile DeviceInfo instance;
    private final Context context;

    private DeviceInfo(Context context) {
        // The application context is kept so the singleton does not hold an activity alive. The
        // given context is used only when that one is null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static DeviceInfo getInstance(Context context) {
        // Only the first call's context is used; the instance ignores the contexts passed by later
        // calls.
        if (instance == null) {
            synchronized (DeviceInfo.class) {
                if (instance == null) {
                    instance = new DeviceInfo(context);
                }
            }
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return context.getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getScreenHeight() {
        return metrics().heightPixels;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public int getDensityDpi() {
        return metrics().densityDpi;
    }

    public float getDensity() {
        return metrics().density;
    }

    public String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** Apps may not read the IMEI since Android 10, so there is none to send. */
    public String getImei() {
        return "";
    }

    public String getAndroidId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public int getNetworkType() {
        return CacheCleaner.getNetworkType(context);
    }

    /** Battery charge in percent, or -1 when unknown. */
    public int getBatteryLevel() {
        // Registering a null receiver for the sticky battery broadcast returns its last intent
        // without subscribing.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // The level is scaled to a percent with integer division, so level 37 of scale 50 gives
        // 74. A missing extra or a scale of zero gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    /** The mobile network operator's MCC+MNC, or "" without one. */
    public String getCarrier() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getNetworkOperator();
        return op == null ? "" : op;
    }
}
