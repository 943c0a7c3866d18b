package app.report;

/**
 * An error of a video ad's playback: the player's error code and exception, and the code it is
 * reported under.
 */
public class VideoError {
    public final boolean fromPlayer;
    public final int errorCode;
    public final Exception exception;
    public final int reportCode;

    public VideoError(boolean fromPlayer, int errorCode, Exception exception, int reportCode) {
        this.fromPlayer = fromPlayer;
        this.errorCode = errorCode;
        this.exception = exception;
        this.reportCode = reportCode;
    }
}
