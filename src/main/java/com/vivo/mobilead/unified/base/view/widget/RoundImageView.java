package com.vivo.mobilead.unified.base.view.widget;

import android.content.Context;

import com.vivo.ad.view.RoundGifImageView;

/**
 * A native card's rounded icon, as {@link RoundGifImageView}.
 */
public class RoundImageView extends RoundGifImageView {

    public RoundImageView(Context context, int radius) {
        super(context, radius);
    }
}
