package com.vivo.ad.model;

/**
 * The app an ad installs or opens: its info as {@link AdInfo} gives it, and whether it can only
 * be booked or is a quick app.
 */
public class AppInfo extends AdInfo {
    private boolean appointment;
    private boolean quickApp;

    public String getPackageName() {
        return getAppPackage();
    }

    public boolean isAppointment() {
        return appointment;
    }

    public boolean isQuickApp() {
        return quickApp;
    }
}
