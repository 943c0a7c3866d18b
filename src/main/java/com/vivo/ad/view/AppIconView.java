package com.vivo.ad.view;

import android.content.Context;

/**
 * An app icon with rounded corners, as {@link StyledClickView}.
 */
public class AppIconView extends StyledClickView {

    public AppIconView(Context context, int radius) {
        super(context, radius);
    }
}
