package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;

import com.vivo.ad.model.EndCardConfig;

/**
 * The card of a native image ad: the video card with no video to play.
 */
public class ImageEndCardView extends VideoEndCardView {

    public ImageEndCardView(Context context, EndCardConfig styleConfig) {
        super(context, styleConfig);
        videoView.setVisibility(GONE);
    }

    @Override
    public void resumeVideo() {
    }

    @Override
    public void pauseVideo() {
    }
}
