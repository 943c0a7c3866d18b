package app.core;

/**
 * Something that hands out the video events of its ad.
 */
public interface VideoEventSource {
    VideoEvents getVideoEvents();
}
