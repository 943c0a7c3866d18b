/*
 * Buffers actions by target state and fires the matching one when the watched view reports a child
 * state change. Action types 1 to 3 map to states 0 to 2. The previous state, shifted back up by
 * one, is written into the payload before the tracker callback gets it.
 */
package app.action;

import dynamic.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class StateActionHandler implements BaseView.ChildChangeListener, ActionHandler {

    /**
     * At most one action per target state; a later action of the same type replaces the earlier
     * one.
     */
    public final Map<Integer, ActionData> pendingByType = new HashMap<>(3);
    public final BaseView stateSource;
    public final BaseView.BindingCallback tracker;

    public StateActionHandler(BaseView stateSource, BaseView.BindingCallback tracker) {
        this.stateSource = stateSource;
        this.tracker = tracker;
        // Registering in the constructor means each instance starts receiving state changes as
        // soon as it is built.
        stateSource.addChild(this);
    }

    @Override
    public void handleAction(ActionData action) {
        // 以 actionType - 1 作为目标状态缓存动作
        pendingByType.put(action.actionType - 1, action);
    }

    @Override
    public void onChildStateChanged(BaseView source, int oldState, int newState) {
        if (pendingByType.size() > 0) {
            ActionData pendingAction = pendingByType.get(newState);
            if (pendingAction != null) {
                // 附带切换前的状态类型后回调
                pendingAction.putField("lastStateType", oldState + 1);
                tracker.onBind(stateSource, pendingAction);
            }
        }
    }
}
