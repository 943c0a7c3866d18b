package jsbridge;

/**
 * One native module of a hybrid page, kept by the bridge under its name.
 */
public interface JsHandler {
    String getName();
}
