/*
 * Filters activities for the lifecycle listener through one shared instance: check accepts any
 * non-null activity and rejects only null.
 */
package com.vivo.mobilead.small;

import android.app.Activity;

/**
 * Decides which activities the lifecycle listener hears about.
 */
public class ActivityChecker {

    private static final ActivityChecker INSTANCE = new ActivityChecker();

    private ActivityChecker() {
    }

    public static ActivityChecker getInstance() {
        return INSTANCE;
    }

    public boolean check(Activity activity) {
        return activity != null;
    }
}
