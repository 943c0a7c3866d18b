package com.vivo.mobilead.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.vivo.mobilead.deviceid.DeviceIdManager;
import com.vivo.mobilead.manager.AdManager;

/**
 * The SDK's settings for requests. The server-issued ones would come with the SDK's
 * configuration, which the project does not fetch, so each gives its default.
 */
public class AppSettings {

    private static final AppSettings INSTANCE = new AppSettings();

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
        return false;
    }

    public String getChannel() {
        return "";
    }

    public String getOaid() {
        return DeviceIdManager.getInstance().getOaid();
    }

    public String getPermissionSetting() {
        return "";
    }

    public boolean isExternalCacheEnabled() {
        return false;
    }

    public String getSubId() {
        return "";
    }

    public String getExtraParam() {
        return "";
    }

    public int getMode() {
        return 0;
    }

    public boolean isAccessControlled() {
        return false;
    }

    public boolean isH5AccessAllowed() {
        return true;
    }
}
