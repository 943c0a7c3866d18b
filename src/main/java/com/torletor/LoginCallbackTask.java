/*
 * A Runnable holding an int platform and a ResultCallback, both set once in the constructor, for
 * its native run; the SocialManager argument is not kept.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;

public class LoginCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final int platform;

    static {
        wnVv.classes2Init0(599);
    }

    public LoginCallbackTask(SocialManager socialManager, int i, ResultCallback resultCallback) {
        this.platform = i;
        this.callback = resultCallback;
    }

    @Override
    public native void run();
}
