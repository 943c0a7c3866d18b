/*
 * Keeps a map from each activity's hash code to an ActivityInfo that holds its latest lifecycle
 * stage, fed by Application lifecycle callbacks. register attaches the callback object to the
 * application, and unregister detaches that same instance. In between, each created, started,
 * resumed, paused, stopped or destroyed event goes to updateActivityState, which subclasses may
 * override. The map is shared with subclasses as a protected field and returned as-is by
 * getActivities.
 */
package com.vivo.unionsdk.login.state.lifecycle;

import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;

import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ActivityLifecycleTracker {
    /**
     * Keyed by Activity.hashCode(), so an entry is found again only through that instance's hash.
     * An entry is added on the first event that is not a destroy and removed on destroy.
     */
    protected SparseArray<ActivityInfo> activities = new SparseArray<>();
    /**
     * Kept in a field so unregister passes the exact instance that register added.
     * Save-instance-state events are ignored.
     */
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle bundle) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 1);
        }

        public void onActivityDestroyed(Activity activity) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 6);
        }

        public void onActivityPaused(Activity activity) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 4);
        }

        public void onActivityResumed(Activity activity) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 3);
        }

        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        }

        public void onActivityStarted(Activity activity) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 2);
        }

        public void onActivityStopped(Activity activity) {
            ActivityLifecycleTracker.this.updateActivityState(activity, 5);
        }
    };

    /**
     * The cast assumes getApplicationContext returns an Application; any other context type throws
     * ClassCastException.
     */
    public void register(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    public void unregister(Context context) {
        ((Application) context.getApplicationContext()).unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    // States: 1 created, 2 started, 3 resumed, 4 paused, 5 stopped, 6 destroyed (entry removed).
    public void updateActivityState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        LOG.d(StringDecoder2.decode(new byte[0], 196), StringDecoder2.decode(new byte[0], 74) + hashCode + StringDecoder2.decode(new byte[0], 70) + state);
        // A destroy removes the entry instead of recording state 6. Removing a key that is absent
        // does nothing.
        if (state == 6) {
            this.activities.remove(hashCode);
            return;
        }
        // An existing entry is updated in place, so the same ActivityInfo object is kept. For
        // example, created (1) then resumed (3) leaves one entry with mState 3.
        if (this.activities.get(hashCode) != null) {
            this.activities.get(hashCode).mState = state;
            return;
        }
        ActivityInfo activityInfo = new ActivityInfo(activity, state);
        this.activities.put(hashCode, activityInfo);
    }

    public SparseArray<ActivityInfo> getActivities() {
        return this.activities;
    }
}
