package com.vivo.ad.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The dislike dialog's content: a vertical layout no taller than a given height, so that a long
 * reason list scrolls.
 */
public class DislikeContainer extends LinearLayout {
    private final int maxHeight;

    public DislikeContainer(Context context, int maxHeight) {
        super(context);
        this.maxHeight = maxHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = View.MeasureSpec.getSize(heightMeasureSpec);
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED || size > maxHeight) {
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
