package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * A relative layout that holds part of an ad.
 */
public class BaseAdView extends RelativeLayout {
    public BaseAdView(Context context) {
        super(context);
    }
}
