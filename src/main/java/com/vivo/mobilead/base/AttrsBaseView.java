/*
 * A FrameLayout that can only be built with an attribute set and a default style.
 */
package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that holds ad content.
 */
public class AttrsBaseView extends FrameLayout {
    public AttrsBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
