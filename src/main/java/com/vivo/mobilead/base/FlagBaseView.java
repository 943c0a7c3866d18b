package com.vivo.mobilead.base;

import android.content.Context;
import android.view.View;

/**
 * A plain view in an ad.
 */
public class FlagBaseView extends View {
    public FlagBaseView(Context context, boolean flag) {
        super(context);
    }
}
