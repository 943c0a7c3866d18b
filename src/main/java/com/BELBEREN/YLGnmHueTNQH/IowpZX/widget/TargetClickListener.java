package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.View;

public class TargetClickListener implements View.OnClickListener {
    public final SecondaryAdView owner;

    static {
        wnVv.classes2Init0(759);
    }

    public TargetClickListener(SecondaryAdView owner) {
        this.owner = owner;
    }

    @Override
    public native void onClick(View p0);
}
