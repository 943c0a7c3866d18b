package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.View;

public class ImageDetailView$ClickListener implements View.OnClickListener {
    public final ImageDetailView owner;

    static {
        wnVv.classes2Init0(232);
    }

    public ImageDetailView$ClickListener(ImageDetailView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View p0);
}
