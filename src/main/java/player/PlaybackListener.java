package player;

/**
 * Told of each step of a VideoPlayer's playback.
 */
public interface PlaybackListener {
    /** play() was asked for. */
    void onVideoPlay();

    void onVideoBuffering();

    /** Frames are being shown. */
    void onVideoPlaying();

    void onVideoComplete();

    void onVideoPause();

    void onVideoReady();

    void onVideoResume();

    void onVideoStart();

    void onVideoStop();

    void onVideoError(int errorCode, Exception exception);
}
