/*
 * A round close button, a TextView showing one sign: setStyle paints it as a bordered oval,
 * updateMargin shifts it inside a RelativeLayout, and setRewardCloseBg swaps in any background.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.vivo.mobilead.util.ColorUtils;

/**
 * The close button of a video ad: a round button in the top right corner.
 */
public class CloseView extends TextView {

    public CloseView(Context context) {
        super(context);
        setText("\u00d7");
    }

    /** Colours of the button's background, border and sign, as "#RRGGBB" texts. */
    public void setStyle(String backgroundColor, String borderColor, String signColor) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ColorUtils.parseColor(backgroundColor));
        // Stroke width is in pixels, so the border stays one pixel thick on every density.
        background.setStroke(1, ColorUtils.parseColor(borderColor));
        setBackground(background);
        setTextColor(ColorUtils.parseColor(signColor));
    }

    public void updateMargin(Context context, int topMargin) {
        ViewGroup.LayoutParams params = getLayoutParams();
        // Other parent params, or none yet (null), leave the call doing nothing; setLayoutParams
        // then makes the parent lay the button out again.
        if (params instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) params).topMargin = topMargin;
            setLayoutParams(params);
        }
    }

    public void setRewardCloseBg(Drawable background) {
        setBackground(background);
    }
}
