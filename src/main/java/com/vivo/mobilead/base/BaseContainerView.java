package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A frame that holds ad content.
 */
public class BaseContainerView extends FrameLayout {
    public BaseContainerView(Context context) {
        super(context);
    }
}
