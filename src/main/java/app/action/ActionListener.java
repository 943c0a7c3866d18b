/*
 * Callback contract that receives a view together with the action tied to it.
 */
package app.action;

import dynamic.view.BaseView;

public interface ActionListener {
    void onAction(BaseView view, ActionData definition);
}
