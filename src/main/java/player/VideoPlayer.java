/*
 * Wraps a MediaPlayer and registers itself for its prepared, completion, error and info callbacks,
 * keeping a VideoState that decides which calls take effect. Each state change, whether from a
 * call or a callback, is reported to the optional PlaybackListener. The started flag tells a first
 * start apart from a restart after completion. The MediaPlayer is prepared by the caller, and
 * until onPrepared arrives, play only tells the listener.
 */
package player;

import android.media.MediaPlayer;

/**
 * Plays one video through a MediaPlayer and tells its PlaybackListener of each step.
 */
public class VideoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public final MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private VideoState state = VideoState.UNINITIALIZED;
    /**
     * Set once a play takes effect and cleared on completion, so that the next play reports
     * onVideoStart again.
     */
    private boolean started;

    public VideoPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    public PlaybackListener getListener() {
        return listener;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public VideoState getVideoState() {
        return state;
    }

    public boolean isPlaying() {
        return state == VideoState.PLAY;
    }

    public int getCurrentPosition() {
        // Before preparation and after an error, position and duration read 0 instead of querying
        // the MediaPlayer in those states.
        return state == VideoState.UNINITIALIZED || state == VideoState.ERROR ? 0 : mediaPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return state == VideoState.UNINITIALIZED || state == VideoState.ERROR ? 0 : mediaPlayer.getDuration();
    }

    /**
     * Starts or resumes; before the player is prepared there is nothing to play.
     */
    public void play() {
        if (listener != null) {
            // The listener hears onVideoPlay even when the current state turns the request into a
            // no-op.
            listener.onVideoPlay();
        }
        if (state == VideoState.UNINITIALIZED || state == VideoState.ERROR || state == VideoState.PLAY) {
            return;
        }
        // This is read before state is overwritten. From PAUSE the listener hears onVideoResume;
        // from PREPARED or COMPLETE it hears onVideoStart unless started is still set. In every
        // case it then hears onVideoPlaying.
        boolean resume = state == VideoState.PAUSE;
        mediaPlayer.start();
        state = VideoState.PLAY;
        if (listener != null) {
            if (resume) {
                listener.onVideoResume();
            } else if (!started) {
                listener.onVideoStart();
            }
            listener.onVideoPlaying();
        }
        started = true;
    }

    public void pause() {
        if (state != VideoState.PLAY) {
            return;
        }
        mediaPlayer.pause();
        state = VideoState.PAUSE;
        if (listener != null) {
            listener.onVideoPause();
        }
    }

    public void mute() {
        mediaPlayer.setVolume(0f, 0f);
    }

    public void unmute() {
        mediaPlayer.setVolume(1f, 1f);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        state = VideoState.PREPARED;
        if (listener != null) {
            listener.onVideoReady();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        state = VideoState.COMPLETE;
        started = false;
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        state = VideoState.ERROR;
        if (listener != null) {
            listener.onVideoError(what, new Exception("MediaPlayer error " + what + "/" + extra));
        }
        // Returning true marks the error as handled, so the MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && listener != null) {
            listener.onVideoBuffering();
        }
        // Only the start of buffering is reported; returning false leaves the info unhandled.
        return false;
    }
}
