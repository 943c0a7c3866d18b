package player;

/**
 * The states a VideoPlayer goes through.
 */
public enum VideoState {
    UNINITIALIZED, PREPARED, PLAY, PAUSE, COMPLETE, ERROR
}
