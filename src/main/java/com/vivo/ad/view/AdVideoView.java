/*
 * Wraps a VideoView that fills the frame and forwards its MediaPlayer prepared, completion and
 * error callbacks to the VideoPlayListener. Each callback reads the listener field when it fires,
 * so the listener can be set later. setVideo or bindData gives the player its URI. start plays
 * only after setVisibleToUser(true) and with a valid video, and stop pauses only a video that is
 * playing. A control view is added after the VideoView, so it is drawn above the video.
 */
package com.vivo.ad.view;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.mobilead.video.VideoPlayListener;

/**
 * An ad's video player: it plays the video's URL while it is seen, under its control view, and
 * tells its listener when the video is prepared, starts, pauses, completes or fails.
 */
public class AdVideoView extends FrameLayout {
    private final VideoView videoView;
    private VideoControlView controlView;
    private VideoInfo video;
    private int playScene;
    private boolean visibleToUser;
    private VideoPlayListener playListener;

    public AdVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (playListener != null) {
                    playListener.onVideoPrepared();
                }
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (playListener != null) {
                    playListener.onVideoCompletion();
                }
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Without a listener, returning false leaves the error to VideoView's own
                // handling. With a listener, returning true marks the error as handled.
                if (playListener == null) {
                    return false;
                }
                // The message is passed as an empty string, since only the MediaPlayer codes are
                // known here.
                playListener.onVideoError(what, extra, "");
                return true;
            }
        });
    }

    public void setVideoPlayListener(VideoPlayListener playListener) {
        this.playListener = playListener;
    }

    /** Where the video plays (3: in an ad page). */
    public void setPlayScene(int playScene) {
        this.playScene = playScene;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
        // A null video or an empty URL leaves the VideoView's previous URI in place but still
        // replaces the video field. start then refuses to play, because the video is null or not
        // valid.
        if (video != null && !TextUtils.isEmpty(video.getUrl())) {
            videoView.setVideoURI(Uri.parse(video.getUrl()));
        }
    }

    /**
     * Plays the ad's video; audioFocus FALSE keeps other apps' sound (the player asks for no audio
     * focus).
     */
    public void bindData(AdItem2 ad, String source, String scene, Boolean audioFocus) {
        setVideo(ad == null ? null : ad.getVideo());
        // A null audioFocus is treated the same as TRUE and keeps the player's default focus
        // request.
        if (Boolean.FALSE.equals(audioFocus)) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
    }

    public void setControlView(VideoControlView controlView) {
        // The old control view is removed first, so at most one overlay is present.
        if (this.controlView != null) {
            removeView(this.controlView);
        }
        this.controlView = controlView;
        if (controlView != null) {
            addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setVisibleToUser(boolean visibleToUser) {
        this.visibleToUser = visibleToUser;
    }

    /** Plays the video when it is seen. */
    public void start() {
        // If the view is not yet visible, nothing happens, and start must be called again after
        // setVisibleToUser(true). onVideoStart is sent right after the start request, not when
        // frames actually appear.
        if (visibleToUser && video != null && video.isValid()) {
            videoView.start();
            if (playListener != null) {
                playListener.onVideoStart();
            }
        }
    }

    public void stop() {
        // Only a playing video is paused, so a repeated stop sends no second onVideoPause.
        if (videoView.isPlaying()) {
            videoView.pause();
            if (playListener != null) {
                playListener.onVideoPause();
            }
        }
    }
}
