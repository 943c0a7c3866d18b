package com.vivo.ad.view;

import android.content.Context;

import com.vivo.ad.model.AdItem2;

/**
 * The app details of an ad's end card, as {@link AdDetailDialog}.
 */
public class AppInfoDialog extends AdDetailDialog {

    public AppInfoDialog(Context context, AdItem2 adModel, String source) {
        super(context, adModel, source);
    }
}
