/*
 * Callback contract for consuming one action; the dispatcher's state handler implements it.
 */
package app.action;

public interface ActionHandler {
    void handleAction(ActionData value);
}
