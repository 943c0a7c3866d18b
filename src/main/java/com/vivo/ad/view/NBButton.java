package com.vivo.ad.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;

import com.vivo.ad.model.AdItem2;
import com.vivo.mobilead.unified.base.view.InstallView;
import com.vivo.mobilead.util.DensityUtils;

/**
 * A card's download button, as {@link InstallView}, in one colour with rounded corners.
 */
public class NBButton extends InstallView {
    private String extraInfo;

    public NBButton(Context context) {
        super(context);
    }

    public void setStyle(int color, int radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(DensityUtils.dip2px(getContext(), radiusDp));
        setBackground(background);
    }

    /** The ad whose text it shows, and the extra report parameters of its clicks. */
    public void setData(AdItem2 ad, String extraInfo) {
        this.extraInfo = extraInfo;
        setText(ad);
    }
}
