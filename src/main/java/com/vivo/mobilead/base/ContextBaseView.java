package com.vivo.mobilead.base;

import android.content.Context;
import android.view.View;

/**
 * A plain view in an ad.
 */
public class ContextBaseView extends View {
    public ContextBaseView(Context context) {
        super(context);
    }
}
