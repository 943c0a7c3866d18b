/*
 * Six lifecycle callbacks, one for each activity event from creation to destruction. Each receives
 * the activity whose state changed.
 */
package com.vivo.mobilead.small;

import android.app.Activity;

/**
 * Receives the lifecycle of the host's activities.
 */
public interface ActivityListener {
    void onActivityCreated(Activity activity);

    void onActivityStarted(Activity activity);

    void onActivityResumed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityDestroyed(Activity activity);
}
