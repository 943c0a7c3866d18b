package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An ad card with one image; its button and touch listeners report back to it.
 */
public class ImageCardView extends FrameLayout {

    public ImageCardView(Context context) {
        super(context);
    }
}
