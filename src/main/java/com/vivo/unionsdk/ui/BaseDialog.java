package com.vivo.unionsdk.ui;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A full-window page the SDK shows in its host activity, with the parameters it was opened with.
 * The host calls the life-cycle hooks; dismissing the page ends the host.
 */
public abstract class BaseDialog {
    protected final Activity activity;
    protected final Map<String, String> params;
    protected final String appPackage;

    public BaseDialog(Activity activity, Map<String, String> params) {
        this.activity = activity;
        this.params = params;
        this.appPackage = activity.getPackageName();
    }

    public void onCreate() {
    }

    /** True when the page handled the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void onDestroy() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void forcePortrait() {
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    public void dismiss() {
        activity.finish();
    }
}
