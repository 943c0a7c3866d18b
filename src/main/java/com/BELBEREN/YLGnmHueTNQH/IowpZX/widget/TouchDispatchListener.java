package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.MotionEvent;
import android.view.View;

public class TouchDispatchListener implements View.OnTouchListener {
    public final ImageCardView owner;

    static {
        wnVv.classes2Init0(745);
    }

    public TouchDispatchListener(ImageCardView owner) {
        this.owner = owner;
    }

    @Override
    public native boolean onTouch(View p0, MotionEvent p1);
}
