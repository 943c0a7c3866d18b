package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.RelativeLayout;

/**
 * The root layout of an ad view.
 */
public class BaseAdLayout extends RelativeLayout {
    public BaseAdLayout(Context context) {
        super(context);
    }
}
