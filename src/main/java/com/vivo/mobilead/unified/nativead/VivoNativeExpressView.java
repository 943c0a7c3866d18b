package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view that holds one native express ad.
 */
public class VivoNativeExpressView extends FrameLayout {

    public VivoNativeExpressView(Context context) {
        super(context);
    }
}
