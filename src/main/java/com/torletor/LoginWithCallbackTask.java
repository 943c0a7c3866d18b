/*
 * A Runnable holding an int platform and a ResultCallback, both fixed in the constructor, as input
 * to its native run; the SocialManager argument is not stored.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;

public class LoginWithCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final int platform;

    static {
        wnVv.classes2Init0(220);
    }

    public LoginWithCallbackTask(SocialManager socialManager, int i, ResultCallback resultCallback) {
        this.platform = i;
        this.callback = resultCallback;
    }

    @Override
    public native void run();
}
