/*
 * Callback interface with one no-argument action method.
 */
package app.listener;

public interface ActionListener {
    void onAction();
}
