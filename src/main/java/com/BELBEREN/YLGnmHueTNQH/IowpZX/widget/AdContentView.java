package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * An ad's content area, refreshed by RefreshRunnable.
 */
public class AdContentView extends FrameLayout {

    public AdContentView(Context context) {
        super(context);
    }
}
