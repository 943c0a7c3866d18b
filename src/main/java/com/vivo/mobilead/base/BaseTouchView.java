package com.vivo.mobilead.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A frame that holds touchable ad content.
 */
public class BaseTouchView extends FrameLayout {
    public BaseTouchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
