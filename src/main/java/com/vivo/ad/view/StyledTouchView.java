package com.vivo.ad.view;

import android.content.Context;

/**
 * A rounded image that reports clicks, as {@link StyledClickView}.
 */
public class StyledTouchView extends StyledClickView {

    public StyledTouchView(Context context, int radius) {
        super(context, radius);
    }
}
