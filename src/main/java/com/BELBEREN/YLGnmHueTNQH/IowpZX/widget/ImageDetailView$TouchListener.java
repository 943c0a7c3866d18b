package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;

public class ImageDetailView$TouchListener implements View.OnTouchListener {
    public final ImageDetailView owner;

    static {
        wnVv.classes2Init0(213);
    }

    public ImageDetailView$TouchListener(ImageDetailView owner) {
        this.owner = owner;
    }

    @Override
    public native boolean onTouch(View p0, MotionEvent p1);
}
