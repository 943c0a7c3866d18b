/*
 * A frame with one progress spinner centred in it. show and hide switch the whole frame between
 * visible and gone, so a hidden spinner takes up no layout space.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner shown over an ad video while it loads.
 */
public class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
