package com.vivo.mobilead.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that holds ad content.
 */
public class BaseAdView extends FrameLayout {
    public BaseAdView(Context context) {
        super(context);
    }
}
