package com.vivo.unionsdk.ui;

import android.app.Activity;

import java.util.Map;

/**
 * A panel the SDK shows over its host activity, with the parameters it was opened with.
 * The host calls the life-cycle hooks; closing the panel ends the host.
 */
public abstract class BasePanel {
    protected final Activity activity;
    protected final Map<String, String> params;
    protected final String appPackage;

    public BasePanel(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        this.appPackage = activity.getPackageName();
    }

    public abstract int getType();

    public void onCreate() {
    }

    public void onShow() {
    }

    /** True when the panel handled the back key itself. */
    public boolean onInterceptBack() {
        return false;
    }

    public void onDismiss() {
    }

    public void closePanel() {
        onDismiss();
        activity.finish();
    }
}
