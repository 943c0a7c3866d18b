package app.settings;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.nativebridge.SdkCore;

/**
 * The app's settings: the values given in its manifest meta-data, and its main (launcher)
 * activity.
 */
public class AppSettings {
    private static final AppSettings INSTANCE = new AppSettings();

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    public static AppSettings iconName() {
        return INSTANCE;
    }

    /** The setting of this name, or null when the app gives none. */
    public String skipSplash(String name) {
        Context context = SdkCore.getInstance().getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData == null || !metaData.containsKey(name)) {
                return null;
            }
            return String.valueOf(metaData.get(name));
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The class name of the app's launcher activity, or null. */
    public String title() {
        Context context = SdkCore.getInstance().getContext();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch == null || launch.getComponent() == null) {
            return null;
        }
        return launch.getComponent().getClassName();
    }
}
