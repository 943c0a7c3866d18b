package com.vivo.mobilead.util;

import android.content.Context;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.DeepLink;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.HttpMethods;

/**
 * What a click on an ad does (open its deep link or app, or download the app), the position of
 * the click and its report to the ad's monitor links.
 */
public final class ClickUtils {

    private ClickUtils() {
    }

    /** Where the click was, in dp: "x,y" of its touch-up point. */
    public static String getClickPosition(Context context, AdItem2 ad, ClickInfo clickInfo) {
        if (context == null || clickInfo == null) {
            return null;
        }
        return DensityUtils.px2dip(context, (float) clickInfo.upX) + "," + DensityUtils.px2dip(context, (float) clickInfo.upY);
    }

    public static void reportClick(ClickInfo clickInfo, Context context, AdItem2 ad) {
        ReportUtils.reportClick(ad, HttpMethods.AdModel.CLICK, (int) clickInfo.downX, (int) clickInfo.downY,
                (int) clickInfo.upX, (int) clickInfo.upY, -999, -999, -999, -999, clickInfo.posId,
                clickInfo.position, clickInfo.clickPos);
    }

    /** Opens the ad's deep link when an app takes it, else its installed app, else downloads the app. */
    public static void openAd(Context context, AdItem2 ad, BackUrlInfo backUrlInfo, String source, ClickInfo clickInfo) {
        DeepLink deepLink = ad.getDeepLink();
        if (deepLink != null && PackageUtils.canOpen(context, deepLink.getUrl())) {
            PackageUtils.openDeepLink(context, deepLink.getUrl(), ad, clickInfo.posId, source,
                    String.valueOf(clickInfo.position));
        } else if (ad.isAppAd() && !PackageUtils.launch(context, ad, backUrlInfo, clickInfo.position).success) {
            PackageUtils.startDownload(context, ad, clickInfo);
        }
    }
}
