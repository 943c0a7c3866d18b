package com.vivo.ad.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;
import com.vivo.mobilead.video.VideoPlayListener;

/**
 * The controls over an ad video: its loading spinner, and a tap on the video as a click on the ad.
 */
public class VideoControlView extends FrameLayout {
    private final AdMaterialInfo material;
    private final AdVideoView player;
    private final LoadingView loadingView;
    private final AdInteractionListener interactionListener;
    private final VideoPlayListener playListener;
    private final boolean showControls;

    public VideoControlView(Context context, AdMaterialInfo material, AdVideoView player, LoadingView loadingView,
                            AdInteractionListener interactionListener, VideoPlayListener playListener,
                            boolean showControls) {
        super(context);
        this.material = material;
        this.player = player;
        this.loadingView = loadingView;
        this.interactionListener = interactionListener;
        this.playListener = playListener;
        this.showControls = showControls;
        if (loadingView != null) {
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (playListener != null) {
                    playListener.onVideoClick();
                }
                if (VideoControlView.this.interactionListener != null) {
                    VideoControlView.this.interactionListener.onAdClick(new ClickInfo().setView(view));
                }
            }
        });
    }
}
