/*
 * A FrameLayout for touchable ad content that can be built in code or with an attribute set and
 * default style.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that holds touchable ad content.
 */
public class TouchBaseLayout extends FrameLayout {
    public TouchBaseLayout(Context context) {
        super(context);
    }

    public TouchBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
