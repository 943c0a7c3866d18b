package app.progress;

/**
 * Told of a video ad's playback progress and of its time limit running out.
 */
public interface ProgressCallback {
    void onTimeout(long position);

    void onPositionChanged(long position);

    /** Ms the video may play; Long.MAX_VALUE for no limit. */
    long getTimeLimit();
}
