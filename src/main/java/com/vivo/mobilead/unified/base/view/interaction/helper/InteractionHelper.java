package com.vivo.mobilead.unified.base.view.interaction.helper;

import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.mobilead.unified.base.widget.view.AdView;

/**
 * Keeps a slide template's views in step: pausing it pauses the ad's animated content, and the
 * end card shows only full screen.
 */
public class InteractionHelper {
    private ViewBase endCardView;
    private AdView adView;
    private ViewBase mediaView;
    private boolean fullScreen;

    public void bindViews(ViewBase endCardView, AdView adView, ViewBase mediaView) {
        this.endCardView = endCardView;
        this.adView = adView;
        this.mediaView = mediaView;
    }

    public void setPaused(boolean paused) {
        if (adView != null) {
            if (paused) {
                adView.onHide();
            } else {
                adView.onShow();
            }
        }
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
        if (endCardView != null) {
            endCardView.setVisibility(fullScreen ? 1 : 2);
        }
    }
}
