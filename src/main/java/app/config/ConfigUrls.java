package app.config;

import app.core.AppContextHolder;

/** The ad server's addresses, from the SDK settings ("primaryUrl", "backupUrl"); null when unset. */
public final class ConfigUrls {

    private ConfigUrls() {
    }

    public static String getPrimaryUrl() {
        return AppContextHolder.getInstance().getSettings().optString("primaryUrl", null);
    }

    public static String getBackupUrl() {
        return AppContextHolder.getInstance().getSettings().optString("backupUrl", null);
    }
}
