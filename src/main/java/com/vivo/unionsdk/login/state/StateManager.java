/*
 * Holds one integer activity state as a singleton and notifies listeners when it changes. init
 * passes the context and activity infos to a ForegroundActivityTracker, which also supplies the
 * current activity. setState notifies synchronously on the caller's thread. addListener replays,
 * on the UI thread, the states leading up to the current one, so a late listener catches up.
 */
package com.vivo.unionsdk.login.state;

import OOo0O0oo.O0O0O0o0_2;
import OOo0O0oo.OOoO_2;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.vivo.unionsdk.login.state.lifecycle.ForegroundActivityTracker;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class StateManager {

    private List<ActivityStateListener> listeners;

    private int state;

    private ForegroundActivityTracker activityTracker;

    private StateManager() {
        // State starts at 1, the first value every replay sends.
        this.state = 1;
        this.listeners = new ArrayList<>();
        this.activityTracker = new ForegroundActivityTracker();
    }

    private static class InstanceHolder {

        /**
         * Built when the holder class is first loaded, on the first getInstance call; class
         * initialisation runs once, so one instance exists.
         */
        private static final StateManager instance = new StateManager();

        public static StateManager getInstance() {
            return instance;
        }
    }

    public static StateManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public void init(Context context, SparseArray<ActivityInfo> activityInfos) {
        activityTracker.register(context);
        activityTracker.mergeActivities(activityInfos);
    }

    public Activity getCurrentActivity() {
        return activityTracker.getCurrentActivity();
    }

    public void addListener(ActivityStateListener listener) {
        if (!this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
        // The replay runs even when the listener was already present, so a repeated add delivers
        // the sequence again.
        dispatchStateOnUi(listener);
    }

    private void dispatchStateOnUi(final ActivityStateListener listener) {
        // State is read now, so a setState that happens before the UI task runs is not part of the
        // replay.
        final int capturedState = state;
        ThreadUtils.runOnUiThread(new SafetyTask() {
            @Override
            public void doTask() {
                // 按顺序补发到当前状态为止的各个状态
                listener.onStateChanged(1);
                // Example: captured state 5 replays 1, 2, 3; state 4 replays 1 through 4; a state
                // outside 2 to 6 replays only 1.
                if (capturedState == 2 || capturedState == 6) {
                    listener.onStateChanged(2);
                }

                if (capturedState == 3 || capturedState == 5) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                }

                if (capturedState == 4) {
                    listener.onStateChanged(2);
                    listener.onStateChanged(3);
                    listener.onStateChanged(4);
                }
            }
        });
    }

    public void removeListener(ActivityStateListener listener) {
        this.listeners.remove(listener);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {

        // Setting the current value again only logs, so listeners never see a repeated state.
        if (this.state == state) {
            LOG.d(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 195), O0O0O0o0_2.O0O0Ooo(new byte[]{}, 215) + state);
            return;
        }

        LOG.d(O0O0O0o0_2.O0O0Ooo(new byte[]{}, 122), OOoO_2.O0O0Ooo(new byte[]{}, 145) + state);

        this.state = state;

        // Iterating a copy lets a listener add or remove listeners during its callback without
        // disturbing this loop.
        List<ActivityStateListener> listeners = new ArrayList<>(this.listeners);
        for (ActivityStateListener listener : listeners) {
            listener.onStateChanged(state);
        }
    }
}
