package com.vivo.ad.view;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;

/**
 * An ad's video player: it plays the video's URL while it is seen, under its control view.
 */
public class AdVideoView extends FrameLayout {
    private final VideoView videoView;
    private VideoControlView controlView;
    private VideoInfo video;
    private int playScene;
    private boolean visibleToUser;

    public AdVideoView(Context context) {
        super(context);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    /** Where the video plays (3: in an ad page). */
    public void setPlayScene(int playScene) {
        this.playScene = playScene;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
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
        if (Boolean.FALSE.equals(audioFocus)) {
            videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE);
        }
    }

    public void setControlView(VideoControlView controlView) {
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
        if (visibleToUser && video != null && video.isValid()) {
            videoView.start();
        }
    }

    public void stop() {
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
