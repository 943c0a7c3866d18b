package app.core;

/**
 * The video events of one video ad, handed out through VideoEventSource.
 */
public class VideoEvents {
}
