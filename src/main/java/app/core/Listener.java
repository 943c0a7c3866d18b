package app.core;

/**
 * A part of an ad that binds itself to the ad's controller.
 */
public interface Listener {
    void bind(BaseController controller);
}
