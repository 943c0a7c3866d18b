package com.vivo.ad.model;

/**
 * The app an ad installs or opens.
 */
public class AppInfo {
    private String name;
    private String packageName;
    private String versionName;
    private long size;
    private boolean appointment;
    private boolean quickApp;

    public String getName() {
        return name;
    }

    public String getAppName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppPackage() {
        return packageName;
    }

    public String getVersionName() {
        return versionName;
    }

    public long getSize() {
        return size;
    }

    public boolean isAppointment() {
        return appointment;
    }

    public boolean isQuickApp() {
        return quickApp;
    }
}
