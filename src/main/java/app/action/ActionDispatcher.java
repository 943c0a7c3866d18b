/*
 * Routes each action in a list: types 1, 2 and 3 go to one state-based handler built on first
 * need, and every other type is ignored.
 */
package app.action;

import dynamic.view.BaseView;

import java.util.List;

public class ActionDispatcher {

    public final BaseView monitor;
    public final BaseView.BindingCallback stateSource;
    public ActionHandler handler;

    public ActionDispatcher(BaseView monitor, BaseView.BindingCallback stateSource) {
        this.monitor = monitor;
        this.stateSource = stateSource;
    }

    public void dispatch(List<ActionData> actions) {
        for (ActionData action : actions) {
            switch (action.actionType) {
                case 1:
                case 2:
                case 3:
                    // The handler is built once and reused, so all state actions share its pending
                    // map and it registers with the monitored view only once.
                    if (handler == null) {
                        handler = new StateActionHandler(monitor, stateSource);
                    }
                    handler.handleAction(action);
                    break;
                default:
                    break;
            }
        }
    }
}
