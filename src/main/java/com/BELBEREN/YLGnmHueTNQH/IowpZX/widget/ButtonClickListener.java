package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.View;

public class ButtonClickListener implements View.OnClickListener {
    public final ImageCardView owner;

    static {
        wnVv.classes2Init0(547);
    }

    public ButtonClickListener(ImageCardView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View p0);
}
