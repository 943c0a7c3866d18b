/*
 * Animates the native view off the screen along Y when a slide counts as a click, then calls
 * viewCallback.onSlideFinished once the animation ends. The setters configure it before a click
 * arrives, and the duration defaults to 300 ms. The slide distance comes from the configured
 * height times the scale, passed through ViewParamUtils.dpToPx, or else from the view's own
 * height. Direction 1 moves the view down; any other direction, or a null click info, moves it up.
 */
package com.vivo.mobilead.unified.base.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.view.callback.ViewCallback;
import com.vivo.mobilead.unified.base.view.click.ClickHandler;

/**
 * Slides a template ad's media view away when a slide counts as a click: up, or down for a
 * downward slide, over the material's duration.
 */
public class SliderHelper implements ClickHandler {
    private final ViewBase mediaView;
    private final View nativeView;
    private AdMaterialInfo material;
    /**
     * Animation length in ms; setDuration only replaces it with a positive value.
     */
    private long duration = 300;
    private int width;
    private int height;
    private ViewCallback viewCallback;
    private VafContext vafContext;
    private float scale = 1f;

    public SliderHelper(ViewBase mediaView, View nativeView) {
        this.mediaView = mediaView;
        this.nativeView = nativeView;
    }

    public void bindMaterial(AdMaterialInfo material) {
        this.material = material;
    }

    public void setDuration(long duration) {
        if (duration > 0) {
            this.duration = duration;
        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setViewCallback(ViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    public void setVafContext(VafContext vafContext) {
        this.vafContext = vafContext;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    @Override
    public void onSlideClick(View view, ClickInfo clickInfo) {
        if (nativeView == null) {
            return;
        }
        // With height 100 and scale 1.5, dpToPx receives 150; with height 0, the view's current
        // height is used.
        int distance = height > 0 ? ViewParamUtils.dpToPx(vafContext, height * scale) : nativeView.getHeight();
        // Positive translationY moves the view down and negative moves it up, so direction 1
        // slides it down by the distance.
        float target = clickInfo != null && clickInfo.direction == 1 ? distance : -distance;
        nativeView.animate().translationY(target).setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (viewCallback != null) {
                    viewCallback.onSlideFinished();
                }
            }
        }).start();
    }
}
