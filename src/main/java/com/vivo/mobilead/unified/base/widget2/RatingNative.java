/*
 * The Android view behind a template rating node. When both star width and height are set, it
 * measures itself as five stars with four gaps between them. Otherwise it uses RatingView's own
 * measuring.
 */
package com.vivo.mobilead.unified.base.widget2;

import android.content.Context;
import android.view.ViewGroup;

import com.vivo.ad.nativeview.RatingView;
import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * The Android view behind {@link AdRatingView}: a row of stars of the template's star size.
 */
public class RatingNative extends RatingView {
    private ViewBase viewBase;
    private boolean dynamic;
    private int clickArea;
    private int ratingWidth;
    private int ratingHeight;
    private int ratingDivider;
    private int ratingMode;

    public RatingNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void setRatingWidth(int ratingWidth) {
        this.ratingWidth = ratingWidth;
    }

    public void setRatingHeight(int ratingHeight) {
        this.ratingHeight = ratingHeight;
    }

    public void setRatingDivider(int ratingDivider) {
        this.ratingDivider = ratingDivider;
    }

    public void setRatingMode(int ratingMode) {
        this.ratingMode = ratingMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratingWidth > 0 && ratingHeight > 0) {
            // Width is five stars plus four gaps: a star width of 20 and a divider of 4 give 20×5
            // + 4×4 = 116, with height 20; the parent's measure specs are not consulted.
            setMeasuredDimension(ratingWidth * 5 + ratingDivider * 4, ratingHeight);
        } else {
            // If either size is zero or less, RatingView measures normally.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
