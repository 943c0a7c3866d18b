/*
 * Declares a listener with three outcomes: success carrying three strings, an integer error code,
 * or cancellation.
 */
package app.callback;

public interface ActionCallback {

    void onSuccess(String event, String message, String extra);

    void onError(int code);

    void onCancel();
}
