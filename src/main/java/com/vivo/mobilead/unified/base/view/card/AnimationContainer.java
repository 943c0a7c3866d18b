package com.vivo.mobilead.unified.base.view.card;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A frame that brings a card's content in with an entrance animation (a curtain or a swing); its
 * subclasses draw the animation, and tell the listener when it ends.
 */
public class AnimationContainer extends FrameLayout {
    protected Animator.AnimatorListener animatorListener;
    private boolean animationEnable = true;

    public AnimationContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimationContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Puts the card's content in the container. */
    public void setContent(View view) {
        addContentView(view);
    }

    public void addContentView(View view) {
        addView(view);
    }

    public void setAnimatorListener(Animator.AnimatorListener listener) {
        this.animatorListener = listener;
    }

    public void setAnimationEnable(boolean enable) {
        this.animationEnable = enable;
    }

    public void startAnimation() {
    }

    public void cancelAnimation() {
    }

    public void startSwing() {
    }

    public void cancelSwing() {
    }
}
