package com.vivo.mobilead.unified.base.widget.view;

import com.vivo.ad.model.AdItem;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.unified.base.view.gesture.slide.AdWebView;
import com.vivo.mobilead.unified.base.view.gesture.slide.WebCallback;

/**
 * The template node of an ad's interactive page: an {@link AdWebView} in interactive mode that the
 * slide controller loads, plays, pauses and mutes.
 */
public class InteractiveView extends NativeViewBase {

    /** Builds the node in a mode, playing at once or not. */
    public static class Builder implements IBuilder {
        private int mode;
        private boolean autoPlay;

        public Builder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public Builder setAutoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            InteractiveView view = new InteractiveView(context, cache);
            view.mode = mode;
            view.autoStart = autoPlay;
            return view;
        }
    }

    private final AdWebView webView;
    private int mode;
    private boolean autoStart;
    private int stage;
    private int progress;

    public InteractiveView(VafContext context, ViewCache cache) {
        super(context, cache);
        webView = new AdWebView(context.forViewConstruction());
        webView.setInteract(true);
        __mNative = webView;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setListener(WebCallback callback) {
        webView.setWebCallback(callback);
    }

    /** Loads the ad's interactive page; it plays at once when it starts by itself. */
    public void load(AdItem ad, String sourceId, BackUrlInfo backUrlInfo, int pageIndex, int maxCount) {
        webView.loadAd(ad, sourceId, backUrlInfo, pageIndex, maxCount);
        if (autoStart) {
            play();
        }
    }

    public void play() {
        webView.resume();
    }

    public void pause() {
        webView.pause();
    }

    public void resume() {
        webView.resume();
    }

    public void destroy() {
        webView.destroy();
    }

    public void setMuted(boolean muted) {
        webView.setMute(muted);
    }

    /** A silent page plays no sound at all, as a muted one. */
    public void setSilent(boolean silent) {
        webView.setMute(silent);
    }

    public void seekTo(int progress) {
        this.progress = progress;
    }
}
