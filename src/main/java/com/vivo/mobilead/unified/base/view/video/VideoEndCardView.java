/*
 * Shows a native ad's video in a VideoView filling the card, with an optional action view above it
 * and a button pinned bottom-centre. Playback events reach the media listener: preparation as
 * onVideoCached, the first resumeVideo as onVideoStart and later resumes as onVideoPlay, then
 * pause, completion and error. While the video plays, a self-reposting task reports position and
 * duration once a second. Pause, completion, error and destroyPlayer all cancel that task. Taps on
 * the video go to the interaction listener, and button clicks go to whatever listener the button
 * was given.
 */
package com.vivo.mobilead.unified.base.view.video;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.ad.model.EndCardConfig;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.VideoStateListener;
import com.vivo.mobilead.unified.base.view.clicks.NativeAreaClickView;
import com.vivo.mobilead.unified.base.view.interaction.AdInteractionListener;

/**
 * The card of a native video ad: its video (a MediaPlayer-backed VideoView) with the ad's action
 * view over it and its button below. It tells the media listener how the video plays, the button
 * listener of button clicks and the interaction listener of taps on the video.
 */
public class VideoEndCardView extends FrameLayout {
    /**
     * Milliseconds between progress reports, so a 30 s video gets about 30 onVideoProgress calls.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    protected final VideoView videoView;
    protected final NativeAreaClickView btnView;
    protected final EndCardConfig styleConfig;
    private View actionView;
    private VideoStateListener mediaListener;
    private AdInteractionListener interactionListener;
    /**
     * Becomes true after the first resumeVideo and is never cleared, so only that first call
     * reports onVideoStart.
     */
    private boolean started;

    /**
     * Runs on the view's message queue, posted by resumeVideo.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (mediaListener != null && videoView.isPlaying()) {
                mediaListener.onVideoProgress(videoView.getCurrentPosition(), videoView.getDuration());
            }
            // Reposts itself even when nothing was reported, so the loop keeps ticking until
            // removeCallbacks stops it.
            postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    public VideoEndCardView(Context context, EndCardConfig styleConfig) {
        super(context);
        this.styleConfig = styleConfig;
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (mediaListener != null) {
                    mediaListener.onVideoCached();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Stops the progress loop, since no further position updates will come.
                removeCallbacks(progressTask);
                if (mediaListener != null) {
                    mediaListener.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                removeCallbacks(progressTask);
                if (mediaListener != null) {
                    // The player's what code becomes the error code and its extra code becomes the
                    // message text.
                    mediaListener.onVideoError(new VivoAdError(what, String.valueOf(extra)));
                }
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });
        videoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (interactionListener != null) {
                    interactionListener.onViewClick(v, new ClickInfo().setView(v));
                }
            }
        });
        btnView = new NativeAreaClickView(context);
        btnView.setDefaultStyle();
        // The button is added after the video, so it draws above it.
        addView(btnView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    }

    public void setMediaListener(VideoStateListener listener) {
        this.mediaListener = listener;
    }

    public void setBtnClickListener(AdWidgetClickListener listener) {
        btnView.setOnAWClickListener(listener);
    }

    public void setEndingCardInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** Puts the ad's action view over the video, in place of an earlier one. */
    public void setActionView(View view) {
        // Only one action view is kept; a new call removes the previous one, and null just removes
        // it.
        if (actionView != null) {
            removeView(actionView);
        }
        actionView = view;
        if (view != null) {
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The action view was added last and would cover the button, so the button is raised
            // back above it.
            btnView.bringToFront();
        }
    }

    public View getVideoView() {
        return videoView;
    }

    public View getBtnView() {
        return btnView;
    }

    /** Plays the video from where it stopped; the first play is told as the start. */
    public void resumeVideo() {
        // Returns early when already playing, so no duplicate start or play callback and no second
        // progress loop.
        if (videoView.isPlaying()) {
            return;
        }
        videoView.start();
        if (mediaListener != null) {
            if (started) {
                mediaListener.onVideoPlay();
            } else {
                mediaListener.onVideoStart();
            }
        }
        started = true;
        // Cancels any pending run before posting, so exactly one progress chain exists.
        removeCallbacks(progressTask);
        post(progressTask);
    }

    public void pauseVideo() {
        // Pausing a video that isn't playing does nothing and reports no onVideoPause.
        if (!videoView.isPlaying()) {
            return;
        }
        videoView.pause();
        removeCallbacks(progressTask);
        if (mediaListener != null) {
            mediaListener.onVideoPause();
        }
    }

    /**
     * Cancels progress first, then releases playback; no listener callback is sent.
     */
    public void destroyPlayer() {
        removeCallbacks(progressTask);
        videoView.stopPlayback();
    }
}
