package com.vivo.mobilead.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.model.ClickInfo;

/**
 * Gets an ad's app: opens it when installed, else opens its page in the app store.
 * Results: 1 opened, 2 store page opened, -1 nothing could be opened.
 */
public final class AppDownloadUtils {

    private AppDownloadUtils() {
    }

    public static int download(Context context, AdItem2 ad, ClickInfo clickInfo) {
        if (context == null || ad == null || ad.getAppInfo() == null) {
            return -1;
        }
        String packageName = ad.getAppInfo().getPackageName();
        if (PackageUtils.isInstalled(context, packageName)) {
            return PackageUtils.launch(context, ad, null, clickInfo == null ? 0 : clickInfo.position).success ? 1 : -1;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return 2;
        } catch (ActivityNotFoundException e) {
            return -1;
        }
    }

    /** App ads are fetched at once, without their landing page. */
    public static boolean isDirectDownload(AdItem2 ad) {
        return ad != null && ad.isAppAd();
    }

    public static int directDownload(Context context, AdItem2 ad, int from, ClickInfo clickInfo) {
        return download(context, ad, clickInfo);
    }
}
