package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final CardBannerView owner;

    static {
        wnVv.classes2Init0(676);
    }

    public ActionClickListener(CardBannerView owner) {
        this.owner = owner;
    }

    @Override
    public final native void onClick(View p0);
}
