package com.vivo.ad.view;

import android.content.Context;

import com.vivo.mobilead.base.BaseAdLayout;

/**
 * A plain ad root layout.
 */
public class BasicAdView extends BaseAdLayout {
    public BasicAdView(Context context) {
        super(context);
    }
}
