/*
 * Keeps a process-wide record of which activities exist and whether the app is in the foreground,
 * driven by the lifecycle callbacks that register() hands to a ForegroundDispatcher. Each callback
 * updates a list of activity simple class names (added on create, last matching name removed on
 * destroy), sets the foreground flag on resume and on a pause of the top entry, and informs
 * AppStateManager and an optional ForegroundListener. Events are then forwarded to an optional
 * ActivityListener only when ActivityChecker accepts the activity and AdManager reports it is
 * enabled. None of this state changes until register() has attached the callbacks.
 */
package com.vivo.mobilead.lifecycle;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.mobilead.manager.AdManager;
import com.vivo.mobilead.manager.AppStateManager;
import com.vivo.mobilead.small.ActivityChecker;
import com.vivo.mobilead.small.ActivityListener;
import com.vivo.mobilead.util.ActivityObserver;
import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

/**
 * 用于监听应用进行前后台切换，以及响应Activity的生命周期变化
 */
public class ActivityLifecycleTracker {

    /**
     * Initialization-on-demand holder: INSTANCE is built the first time this class is touched, so
     * every getInstance() call returns the same tracker.
     */
    public static class SingletonHolder {
        private static final ActivityLifecycleTracker INSTANCE = new ActivityLifecycleTracker();

        public static ActivityLifecycleTracker getInstance() {
            return INSTANCE;
        }
    }

    public static ActivityLifecycleTracker getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * onForeground fires on every resume, not only the first one; onBackground fires only when the
     * paused activity is the top of the stack.
     */
    public interface ForegroundListener {

        void onForeground();

        void onBackground();

    }

    private final static String logTag = StringDecoder2.decode(new byte[]{}, 197);
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds class names, not instances, in creation order; the last element is treated as the top
     * activity.
     */
    private final LinkedList<String> activityStack = new LinkedList<>();
    private ForegroundListener callback;
    private ActivityListener activityListener;
    private ActivityObserver adObserver;
    /**
     * Last resumed activity; this class never clears it, so it can still refer to an activity that
     * has since been paused or destroyed.
     */
    private Activity currentActivity;
    private boolean foreground = false;

    private ActivityLifecycleTracker() {

    }

    public static String getTag() {
        return logTag;
    }

    /**
     * These callbacks are invoked by the platform and also synthesized by ForegroundDispatcher,
     * which for example calls onActivityCreated with a null Bundle.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            addToStack(activity);
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityCreated(activity);
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityStarted(activity);
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
            foreground = true;
            if (callback != null) {
                callback.onForeground();
            }
            AppStateManager.getInstance().onResumed();
            AppStateManager.getInstance().setForeground(foreground);
            currentActivity = activity;
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityResumed(activity);
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pauses of non-top activities are ignored: with a stack of ["Main","Detail"], a pause
            // from a Main instance changes nothing, while one from Detail marks the app as
            // background.
            if (!isTopActivity(activity)) {
                return;
            }
            foreground = false;
            if (callback != null) {
                callback.onBackground();
            }
            AppStateManager.getInstance().onPaused();
            AppStateManager.getInstance().setForeground(foreground);
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityPaused(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityStopped(activity);
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (adObserver != null) {
                adObserver.release();
                throw null;
            }
            removeFromStack(activity);
            // Once the last tracked activity is gone, the cached data is cleared.
            if (activityStack.size() == 0) {
                LogUtil.log(getTag(), StringDecoder.decode(new byte[]{}, 69));
                CacheCleaner.clear();
            }
            if (activityListener != null && ActivityChecker.getInstance().check(activity) && AdManager.getInstance().isEnabled()) {
                activityListener.onActivityDestroyed(activity);
            }
        }
    };
    private final Map<String, ActivityObserver> adObservers = new LinkedHashMap<>();
    private ForegroundDispatcher dispatcher = new ForegroundDispatcher();

    /**
     * Activities whose class has an empty simple name (anonymous classes) are never recorded;
     * removeFromStack uses the same guard so adds and removals stay paired.
     */
    private void addToStack(Activity activity) {
        if (activity == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        activityStack.add(activityName);
    }


    private void removeFromStack(Activity activity) {
        if (activity == null || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return;
        }
        String activityName = activity.getClass().getSimpleName();
        // Removes the newest entry of that name: ["A","B","A"] becomes ["A","B"] when an A is
        // destroyed.
        activityStack.removeLastOccurrence(activityName);

    }

    /**
     * Answers true when it cannot decide (empty stack, null activity or empty name), so
     * onActivityPaused then treats the pause as a move to background. Matching is by simple class
     * name, so any instance of the top class counts.
     */
    public boolean isTopActivity(Activity activity) {
        if (activityStack.size() == 0 || activity == null
                || TextUtils.isEmpty(activity.getClass().getSimpleName())) {
            return true;
        }
        String activityName = activity.getClass().getSimpleName();
        String topActivityName = activityStack.get(activityStack.size() - 1);
        return activityName.equals(topActivityName);
    }

    /**
     * A null application is ignored; later calls do nothing because the dispatcher attaches only
     * once.
     */
    public void register(Application application) {
        if (application == null) {
            return;
        }
        dispatcher.attach(application, lifecycleCallbacks);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCallback(ForegroundListener callback) {
        this.callback = callback;
    }

    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Returns the live list used by isTopActivity, so changes made by callers alter the tracked
     * stack.
     */
    public LinkedList<String> getActivityStack() {
        return activityStack;
    }

    /**
     * Empty string when no activity is tracked.
     */
    public String getTopActivityName() {
        if (activityStack.isEmpty()) {
            return "";
        }
        return activityStack.getLast();
    }

}
