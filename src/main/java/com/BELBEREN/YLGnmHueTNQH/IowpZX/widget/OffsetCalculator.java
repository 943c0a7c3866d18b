package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.support.util.wnVv;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

public class OffsetCalculator implements ItemIndexResolver {

    public final BannerItemView owner;

    static {
        wnVv.classes2Init0(735);
    }

    public OffsetCalculator(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public native int O0O0Ooo(AdConfig2 p0);
}
