package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A plain frame for ad content.
 */
public class AdSimpleView extends FrameLayout {
    public AdSimpleView(Context context) {
        super(context);
    }
}
