/*
 * Center-cropped image view that handles its own touches. It stores and consumes the press, and on
 * release builds a ClickInfo from the press and release screen points and sends it to the
 * listener.
 */
package com.vivo.ad.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * An ad's image that reports a click with where it was pressed and released.
 */
public class AdWidgetView extends ImageView {

    private AdWidgetClickListener listener;
    private float downX;
    private float downY;
    private float downRawX;
    private float downRawY;

    public AdWidgetView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            downRawX = event.getRawX();
            downRawY = event.getRawY();
            // Returning true on the press is what makes the view receive the matching release.
            return true;
        }
        // Without a listener, the release falls through to ImageView's normal handling.
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            ClickInfo info = ClickInfo.create(downRawX, downRawY, event.getRawX(), event.getRawY(), false, 0);
            info.width = getWidth();
            info.height = getHeight();
            // The ratios give the press position as a fraction of the view's size. A press at x =
            // 50 in a view 200 wide gives 0.25, and a zero size gives 0 instead of dividing by
            // zero.
            info.ratioX = getWidth() > 0 ? downX / getWidth() : 0;
            info.ratioY = getHeight() > 0 ? downY / getHeight() : 0;
            info.view = this;
            listener.onClick(this, info);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
