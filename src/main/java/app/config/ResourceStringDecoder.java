package app.config;

/**
 * The client's settings for a video ad (a config object, not a string decoder).
 */
public class ResourceStringDecoder {
    /** Whether the video's progress is limited by the countdown. */
    public boolean countdownEnabled;

    public boolean isCountdownEnabled() {
        return countdownEnabled;
    }
}
