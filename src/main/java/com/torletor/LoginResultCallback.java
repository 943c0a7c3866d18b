/*
 * A ResultCallback that keeps the LoginTask passed to its constructor, so its native onResult can
 * reach that task's platform.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class LoginResultCallback implements ResultCallback {
    public final LoginTask task;

    static {
        wnVv.classes2Init0(154);
    }

    public LoginResultCallback(LoginTask loginTask) {
        this.task = loginTask;
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
