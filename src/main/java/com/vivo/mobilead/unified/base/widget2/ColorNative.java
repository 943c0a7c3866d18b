/*
 * The Android view behind a template colour node: a flat area whose colour and opacity the node
 * sets through applyColor and applyAlpha.
 */
package com.vivo.mobilead.unified.base.widget2;

import android.content.Context;
import android.view.View;

import com.vivo.advv.vaf.virtualview.core.ViewBase;

/**
 * The Android view behind {@link AdColorView}: a plain area of one colour.
 */
public class ColorNative extends View {
    private ViewBase viewBase;
    private boolean dynamic;
    private int clickArea;

    public ColorNative(Context context) {
        super(context);
    }

    public void setDynamicCondition(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void attachViewBase(ViewBase viewBase) {
        this.viewBase = viewBase;
    }

    public void setClickArea(int clickArea) {
        this.clickArea = clickArea;
    }

    public void applyColor(int color) {
        setBackgroundColor(color);
    }

    public void applyAlpha(float alpha) {
        // View alpha fades the whole view, background included; 0.5 draws the colour at half
        // opacity.
        setAlpha(alpha);
    }
}
