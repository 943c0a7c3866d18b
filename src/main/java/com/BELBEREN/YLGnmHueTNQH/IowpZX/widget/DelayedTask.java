package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.view.View;
import android.widget.ImageView;

/**
 * Shows a banner strip's close button once the first ad's delay has passed.
 */
public class DelayedTask implements Runnable {
    public final BannerItemView owner;

    public DelayedTask(BannerItemView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ImageView closeButton = BannerItemView.getCloseButton(owner);
        if (closeButton != null) {
            closeButton.setVisibility(View.VISIBLE);
        }
    }
}
