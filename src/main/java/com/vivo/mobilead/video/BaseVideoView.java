/*
 * Base player view: its constructor calls the subclass's initView, which builds the content and
 * can call initBaseViews to add a centred spinner.
 */
package com.vivo.mobilead.video;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

/**
 * A player view: a layout that a subclass fills in initView(), with a loading spinner on top
 * from initBaseViews().
 */
public abstract class BaseVideoView extends RelativeLayout implements PlayerView {

    protected View loadingView;

    public BaseVideoView(Context context) {
        super(context);
        // Runs during construction, before the subclass's own field initializers, so initView must
        // not rely on them.
        initView();
    }

    public abstract void initView();

    protected void initBaseViews() {
        ProgressBar progress = new ProgressBar(getContext());
        progress.setIndeterminate(true);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        progress.setLayoutParams(params);
        loadingView = progress;
        // Children added later draw above earlier ones, so the spinner covers the content added
        // before this call.
        addView(loadingView);
    }
}
