package com.vivo.ad.nativeview;

import android.content.Context;

/**
 * The app's score as a row of stars, as {@link RatingView}.
 */
public class RatingBar extends RatingView {

    public RatingBar(Context context) {
        super(context);
    }
}
