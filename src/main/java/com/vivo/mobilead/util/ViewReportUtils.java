package com.vivo.mobilead.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.common.widget.config.ViewStyle;
import com.vivo.ad.model.AdItem2;

/**
 * Reports how an ad's info view was laid out: whether its title was cut short and where its
 * button is.
 */
public final class ViewReportUtils {
    private static final String TAG = "ViewReportUtils";

    private ViewReportUtils() {
    }

    public static void reportViewInfo(Context context, AdItem2 ad, TextView titleView, String title, View button,
                                      View root, ViewStyle style, int scene) {
        boolean titleCut = titleView != null && title != null && titleView.getLayout() != null
                && titleView.getLayout().getEllipsisCount(titleView.getLayout().getLineCount() - 1) > 0;
        LogUtil.d(TAG, style + " " + scene + " " + (ad == null ? null : ad.getAdId()) + " titleCut=" + titleCut
                + " button=" + JsonUtils.getComponentInfo(button));
    }
}
