/*
 * A FrameLayout for ad content that can be built in code from a context alone or with an attribute
 * set and default style.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that holds ad content.
 */
public class StyledBaseView extends FrameLayout {
    public StyledBaseView(Context context) {
        super(context);
    }

    public StyledBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
