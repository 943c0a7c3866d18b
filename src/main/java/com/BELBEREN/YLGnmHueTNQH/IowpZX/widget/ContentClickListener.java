package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.view.View;

/**
 * The content area of a banner strip: a click on it is a click on the strip's ad.
 */
public class ContentClickListener implements View.OnClickListener {
    public final BannerItemView owner;

    public ContentClickListener(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onClick();
    }
}
