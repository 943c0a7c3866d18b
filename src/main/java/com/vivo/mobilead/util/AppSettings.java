package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.manager.AdManager;

/**
 * The SDK's settings for requests. The server-issued ones keep their defaults until the SDK's
 * configuration is fetched, which the project does not do.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

    private volatile String channel = "";
    private volatile String subId = "";
    private volatile String extraParam = "";
    private volatile String permissionSetting = "";
    private volatile int mode;
    private volatile boolean enabled;
    private volatile boolean externalCacheEnabled;
    private volatile boolean accessControlled;
    private volatile boolean h5AccessAllowed = true;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * The host app as "package/versionName", or "" before the SDK is set up.
     */
    public String getClientInfo() {
        Context context = AdManager.getInstance().getContext();
        if (context == null) {
            return "";
        }
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception e) {
            LogUtil.e("AppSettings", String.valueOf(e));
        }
        return context.getPackageName() + "/" + version;
    }

    /** Whether network details go with an ad request. */
    public boolean isEnabled() {
        return enabled;
    }

    public String getChannel() {
        return channel;
    }

    public String getOaid() {
        return DeviceIdManager.getInstance().getOaid();
    }

    public String getPermissionSetting() {
        return permissionSetting;
    }

    public boolean isExternalCacheEnabled() {
        return externalCacheEnabled;
    }

    public String getSubId() {
        return subId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public int getMode() {
        return mode;
    }

    public boolean isAccessControlled() {
        return accessControlled;
    }

    public boolean isH5AccessAllowed() {
        return h5AccessAllowed;
    }
}
