package com.vivo.mobilead.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;

/**
 * Puts an ad's title on a card: the given one, else the ad's own.
 */
public final class TitleUtils {

    private TitleUtils() {
    }

    public static void setTitle(Context context, AdItem2 ad, TextView view, String title) {
        view.setText(TextUtils.isEmpty(title) ? AdTypeUtils.getTitle(ad) : title);
    }
}
