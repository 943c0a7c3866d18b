/*
 * Declares a listener that receives numbered events with a message, plus a separate close notice.
 */
package app.callback;

public interface EventCallback {
    void onEvent(int what, String message);
    void onClose();
}
