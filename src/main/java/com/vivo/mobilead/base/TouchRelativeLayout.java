package com.vivo.mobilead.base;

import android.content.Context;

import com.vivo.mobilead.layout.ClickPositionLayout;

/**
 * A relative layout of an ad that keeps the point of the last touch, as {@link ClickPositionLayout}.
 */
public class TouchRelativeLayout extends ClickPositionLayout {

    public TouchRelativeLayout(Context context) {
        super(context, null, 0);
    }
}
