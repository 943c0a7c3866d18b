package com.vivo.mobilead.base;

import android.content.Context;
import android.widget.ImageView;

/**
 * A plain image in an ad.
 */
public class BasePlainView extends ImageView {
    public BasePlainView(Context context) {
        super(context);
    }
}
