/*
 * An immutable snapshot of ad layout values, copied from an AdLayoutBuilder at construction; only
 * view stays non-final, and the View-returning method is native.
 */
package com.ads.view;

import android.support.util.wnVv;
import android.view.View;

import androidx.annotation.NonNull;

public class AdLayoutInfo {
    public final int viewId;
    public final int width;
    public final int height;
    public final int marginLeft;
    public final int marginTop;
    public final int marginRight;
    public final int marginBottom;
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingBottom;

    public final int gravity;
    /**
     * Not final, so the view can be swapped after construction while the numeric layout values
     * cannot.
     */
    public View view;

    static {
        wnVv.classes2Init0(559);
    }

    /**
     * Copies each value through the builder's static getters, so later changes to the builder's
     * public fields do not reach this object; the View itself is shared, not copied.
     */
    public AdLayoutInfo(@NonNull AdLayoutBuilder builder) {
        this.viewId = AdLayoutBuilder.getViewId(builder);
        this.width = AdLayoutBuilder.getWidth(builder);
        this.height = AdLayoutBuilder.getHeight(builder);
        this.marginLeft = AdLayoutBuilder.getMarginLeft(builder);
        this.marginTop = AdLayoutBuilder.getMarginTop(builder);
        this.marginRight = AdLayoutBuilder.getMarginRight(builder);
        this.marginBottom = AdLayoutBuilder.getMarginBottom(builder);
        this.gravity = AdLayoutBuilder.getGravity(builder);
        this.view = AdLayoutBuilder.getView(builder);

        this.paddingLeft = AdLayoutBuilder.getPaddingLeft(builder);
        this.paddingTop = AdLayoutBuilder.getPaddingTop(builder);
        this.paddingBottom = AdLayoutBuilder.getPaddingBottom(builder);

    }

    public native View O0O0Ooo();
}
