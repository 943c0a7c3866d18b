/*
 * Extends the lifecycle map so it also remembers which tracked activity is the main one and which
 * other activity was resumed last. As activities come and go, it pushes process-level states to
 * the StateManager singleton. mergeActivities seeds the map from another tracker's snapshot and
 * subscribes to StateManager. When state 2 arrives, onStateChanged unsubscribes and replays the
 * current picture. getCurrentActivity returns the main activity first and falls back to the last
 * resumed non-main one.
 */
package com.vivo.unionsdk.login.state.lifecycle;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.util.SparseArray;

import com.vivo.unionsdk.ActivityChecker;
import com.vivo.unionsdk.login.state.ActivityStateListener;
import com.vivo.unionsdk.login.state.StateManager;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.utils.LOG;

public class ForegroundActivityTracker extends ActivityLifecycleTracker implements ActivityStateListener {
    /**
     * Hash of the last resumed activity that ActivityChecker reports as main. It is not cleared
     * when that activity is destroyed, so every lookup by it must handle null.
     */
    private int mainActivityHash;
    /**
     * Hash of the last resumed activity that ActivityChecker does not report as main. Both hashes
     * are 0 until a resume or merge sets them.
     */
    private int secondaryActivityHash;

    /**
     * Copies only keys that are not already present, so state this tracker already holds wins over
     * the snapshot. A copied entry in state 3 becomes the main hash without an ActivityChecker
     * test. The listener is added even when the snapshot is empty.
     */
    public void mergeActivities(SparseArray<ActivityInfo> activityInfos) {
        for (int i = 0; i < activityInfos.size(); i++) {
            int key = activityInfos.keyAt(i);
            LOG.d(StringDecoder.decode(new byte[0], 174), StringDecoder2.decode(new byte[0], 63) + key);
            if (this.activities.get(key) == null) {
                this.activities.put(key, activityInfos.valueAt(i));
                if (activityInfos.valueAt(i).mState == 3) {
                    this.mainActivityHash = key;
                }
            }
        }
        StateManager.getInstance().addListener(this);
    }

    public Activity getCurrentActivity() {
        // After the main activity is destroyed its entry is gone, so this lookup returns null and
        // the search moves on to the secondary hash.
        ActivityInfo activityInfo = this.activities.get(this.mainActivityHash);
        LOG.d(StringDecoder.decode(new byte[0], 102), StringDecoder2.decode(new byte[0], 108) + this.mainActivityHash + StringDecoder2.decode(new byte[0], 246) + activityInfo);
        if (activityInfo != null) {
            return activityInfo.mActivity;
        }
        ActivityInfo secondaryInfo = this.activities.get(this.secondaryActivityHash);
        if (secondaryInfo != null) {
            return secondaryInfo.mActivity;
        }
        return null;
    }

    @Override // com.vivo.unionsdk.login.state.lifecycle.ActivityLifecycleTracker
    public void updateActivityState(Activity activity, int state) {
        int hashCode = activity.hashCode();
        // Taken before the base class records the event, so it is true only for the first event
        // after the map was empty.
        boolean wasEmpty = this.activities.size() == 0;
        boolean mainStopped = false;
        boolean mainPaused = false;
        // Only a resume reassigns either hash. A stop or pause is flagged only when it belongs to
        // the current main activity.
        if (state == 3) {
            if (ActivityChecker.isMainActivity(activity.getClass().getCanonicalName())) {
                LOG.d(StringDecoder.decode(new byte[0], 201), StringDecoder2.decode(new byte[0], 143));
                this.mainActivityHash = hashCode;
            } else {
                LOG.d(StringDecoder2.decode(new byte[0], 30), StringDecoder2.decode(new byte[0], 47));
                this.secondaryActivityHash = hashCode;
            }
        } else if (this.mainActivityHash == hashCode && state == 5) {
            LOG.d(StringDecoder.decode(new byte[0], 30), StringDecoder.decode(new byte[0], 169));
            mainStopped = true;
        } else if (this.mainActivityHash == hashCode && state == 4) {
            LOG.d(StringDecoder2.decode(new byte[0], 37), StringDecoder.decode(new byte[0], 75));
            mainPaused = true;
        }
        LOG.i(StringDecoder2.decode(new byte[0], 107), StringDecoder2.decode(new byte[0], 140) + hashCode + StringDecoder.decode(new byte[0], 172) + state);
        super.updateActivityState(activity, state);
        // While StateManager reports state 1, events are still recorded in the map, but no state
        // is pushed.
        if (StateManager.getInstance().getState() == 1) {
            return;
        }
        // The pushes run in this order. For example, resuming the main activity on an empty map
        // sets 3 and then 4, and a destroy that empties the map ends with 6.
        if (wasEmpty) {
            StateManager.getInstance().setState(3);
        }
        if (mainStopped) {
            StateManager.getInstance().setState(7);
        }
        if (mainPaused) {
            StateManager.getInstance().setState(5);
        } else if (state == 3 && ActivityChecker.isMainActivity(activity.getClass().getCanonicalName())) {
            StateManager.getInstance().setState(4);
        }
        // Checked after the base class has removed any destroyed entry.
        if (this.activities.size() == 0) {
            StateManager.getInstance().setState(6);
        }
    }

    @Override // com.vivo.unionsdk.login.state.ActivityStateListener
    public void onStateChanged(int state) {
        // Acts once. The listener removes itself, then sets 3 if any activity is tracked and 4 if
        // the main activity is still in the map.
        if (state == 2) {
            StateManager.getInstance().removeListener(this);
            if (this.activities.size() > 0) {
                StateManager.getInstance().setState(3);
            }
            if (this.activities.get(this.mainActivityHash) != null) {
                StateManager.getInstance().setState(4);
            }
        }
    }
}
