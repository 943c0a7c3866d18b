package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.widget.RelativeLayout;

public class ImageDetailView$RefreshTask implements Runnable {
    public final ImageDetailView owner;

    public final RelativeLayout layout;

    static {
        wnVv.classes2Init0(177);
    }

    public ImageDetailView$RefreshTask(ImageDetailView owner, RelativeLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    @Override
    public native void run();
}
