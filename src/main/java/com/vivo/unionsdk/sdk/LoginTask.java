package com.vivo.unionsdk.sdk;

import android.app.Activity;

import com.vivo.unionsdk.login.AccountCookieManager;
import com.vivo.unionsdk.utils.SafetyTask;

/**
 * Sign-in of the H5 client, on a worker thread: restores the saved account cookies, then opens
 * the sign-in page ({@link LoginCallbackTask}, {@link LoginResultTask}).
 */
class LoginTask extends SafetyTask {
    final VivoSdkImpl sdk;
    final Activity activity;

    LoginTask(VivoSdkImpl sdk, Activity activity) {
        this.sdk = sdk;
        this.activity = activity;
    }

    @Override
    public void doTask() {
        AccountCookieManager.getInstance(activity).syncCookies(new LoginCallbackTask(this));
    }
}
