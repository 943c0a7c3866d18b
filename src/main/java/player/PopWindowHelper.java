package player;

/**
 * The controls shown over a VideoPlayer: the host hands the player in and drives them.
 */
public interface PopWindowHelper {

    void setPlayer(VideoPlayer videoPlayer);

    void setVolume(float volume);

    void show();

    void hideCover();

    boolean isShown();

    void setControlListener(PlayerListener listener);

    /**
     * Told of the player's events that the controls pass on.
     */
    interface PlayerListener {
        void onVideoBuffering();

        void onVideoComplete();

        void onVideoPause();

        void onVideoReady();

        void onVideoResume();

        void onVideoStart();

        void onVideoStop();

        void onVideoError(int errorCode, Exception exception);
    }
}
