package com.vivo.ad.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;

import java.io.File;

/**
 * A rounded icon, as {@link StyledClickView}, that can also show an animated (GIF) icon's image
 * under an overlay colour.
 */
public class RoundGifImageView extends StyledClickView {

    public RoundGifImageView(Context context, int radius) {
        super(context, radius);
    }

    /** A colour laid over the icon's image. */
    public void setGifRoundWithOverlayColor(int color) {
        if (color == Color.TRANSPARENT) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setGifData(byte[] data, File file) {
        setImageData(data, file);
    }
}
