package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.view.View;

/**
 * The close button of a banner strip: closes the strip.
 */
public class PrimaryClickListener implements View.OnClickListener {
    public final BannerItemView owner;

    public PrimaryClickListener(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.O0O0Ooo();
    }
}
