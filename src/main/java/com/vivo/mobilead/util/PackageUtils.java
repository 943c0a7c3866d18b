/*
 * Package-manager helpers for ads: they check whether an app is installed or a link resolves,
 * launch an ad's installed app and report why they couldn't, and fire view intents for deep links.
 * launch builds on isInstalled, so a null context, ad, app info or package name all end as code 1.
 */
package com.vivo.mobilead.util;

import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ClickInfo;

/**
 * Installed apps and the links that open them.
 */
public final class PackageUtils {

    private PackageUtils() {
    }

    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            // Flag 0 asks for no extra details; only whether the package exists matters.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /** Whether some installed app can open the link. */
    public static boolean canOpen(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity returns null when no installed activity matches, and nothing is started
        // here.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** 1 when the given bit is set in the flags, else 0. */
    public static int getFlag(int flags, int bit) {
        // Every bit of the mask must be set: flags 6 with bit 2 gives 1, but with bit 3 gives
        // (6&3)=2, not 3, so 0; bit 0 always gives 1.
        return (flags & bit) == bit ? 1 : 0;
    }

    /** Opens the ad's installed app: code 1 when it is not installed, 2 when it has no launcher. */
    public static LaunchResult launch(Context context, AdItem2 ad, BackUrlInfo backUrlInfo, int position) {
        String packageName = ad == null || ad.getAppInfo() == null ? null : ad.getAppInfo().getPackageName();
        if (!isInstalled(context, packageName)) {
            return new LaunchResult(false, 1, "not installed");
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return new LaunchResult(false, 2, "no launcher");
        }
        // NEW_TASK lets the launch start from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return new LaunchResult(true, 0, "");
    }

    public static void startDownload(Context context, AdItem2 ad, ClickInfo clickInfo) {
        AppDownloadUtils.download(context, ad, clickInfo);
    }

    /** Opens the deep link in the app that handles it. */
    public static void openDeepLink(Context context, String url, AdItem2 ad, String positionId, String requestType,
                                    String position) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only ActivityNotFoundException is caught; it is logged as a warning and the call
            // returns normally.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtil.w("PackageUtils", "no app for " + url);
        }
    }
}
