package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A banner of ad cards; its action button reports back to it.
 */
public class CardBannerView extends FrameLayout {

    public CardBannerView(Context context) {
        super(context);
    }
}
