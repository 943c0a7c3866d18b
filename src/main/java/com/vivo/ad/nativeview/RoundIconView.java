package com.vivo.ad.nativeview;

import android.content.Context;

import com.vivo.ad.view.StyledClickView;

/**
 * The app icon with rounded corners, reporting clicks as {@link StyledClickView}.
 */
public class RoundIconView extends StyledClickView {

    public RoundIconView(Context context, int radius) {
        super(context, radius);
    }
}
