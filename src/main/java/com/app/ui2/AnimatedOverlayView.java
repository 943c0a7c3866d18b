package com.app.ui2;

import android.content.Context;
import android.view.View;

/**
 * The animated overlay that the splash ad view shows over its image.
 */
public class AnimatedOverlayView extends View {

    public AnimatedOverlayView(Context context) {
        super(context);
    }
}
