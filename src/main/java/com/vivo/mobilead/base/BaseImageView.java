package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image in an ad.
 */
public class BaseImageView extends ImageView {
    public BaseImageView(Context context) {
        super(context);
    }
}
