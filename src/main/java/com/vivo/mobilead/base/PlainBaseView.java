package com.vivo.mobilead.base;

import android.content.Context;
import android.view.View;

/**
 * A plain view in an ad.
 */
public class PlainBaseView extends View {
    public PlainBaseView(Context context) {
        super(context);
    }
}
