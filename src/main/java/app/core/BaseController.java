package app.core;

/**
 * The controller of an ad; it holds the listener bound to it.
 */
public class BaseController {
    public Listener listener;

    public void bind(Listener listener) {
        this.listener = listener;
    }
}
