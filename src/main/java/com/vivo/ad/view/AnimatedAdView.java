package com.vivo.ad.view;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The content of a template ad that moves: its animation and its shake detection run while it is
 * not paused.
 */
public class AnimatedAdView extends FrameLayout {
    private ShakeManager shakeManager;
    private boolean paused;

    public AnimatedAdView(Context context) {
        super(context);
    }

    public void setShakeManager(ShakeManager shakeManager) {
        this.shakeManager = shakeManager;
    }

    public void pauseAnimation() {
        paused = true;
        animate().cancel();
        if (shakeManager != null) {
            shakeManager.setEnabled(false);
        }
    }

    public void resumeAnimation() {
        paused = false;
        if (shakeManager != null) {
            shakeManager.setEnabled(true);
        }
    }

    public void setPaused(boolean paused) {
        if (paused) {
            pauseAnimation();
        } else {
            resumeAnimation();
        }
    }
}
