package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The second ad view of a strip; its target click reports back to it.
 */
public class SecondaryAdView extends FrameLayout {

    public SecondaryAdView(Context context) {
        super(context);
    }
}
