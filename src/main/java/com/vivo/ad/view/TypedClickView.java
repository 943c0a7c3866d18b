package com.vivo.ad.view;

import android.content.Context;

/**
 * A rounded image that reports clicks, as {@link RoundGifImageView}; its subclasses read the touch
 * point as rawX/rawY/x/y, which {@link ClickTrackView} keeps.
 */
public class TypedClickView extends RoundGifImageView {

    public TypedClickView(Context context, int radius) {
        super(context, radius);
    }
}
