package com.vivo.ad.view;

import android.content.Context;
import android.widget.ImageView;

import com.vivo.ad.model.AdWidget;

/**
 * The ad's badge in a card's corner, in the place of the close button.
 */
public class AdBadgeView extends ImageView {

    public AdBadgeView(Context context) {
        super(context);
    }

    /** Shows the badge widget: visible when it is enabled. */
    public void setDataToView(AdWidget widget) {
        setVisibility(widget != null && widget.isEnabled() ? VISIBLE : GONE);
    }
}
