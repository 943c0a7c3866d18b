/*
 * A Runnable carrying a parameter map and a ResultCallback, both final and set in the constructor,
 * as its native run's Java input; the SocialManager argument is not kept.
 */
package com.torletor;

import android.support.util.wnVv;

import java.util.HashMap;

import socialapi.ResultCallback;

public class ShareWithCallbackTask implements Runnable {
    public final ResultCallback callback;
    public final HashMap params;

    static {
        wnVv.classes2Init0(652);
    }

    public ShareWithCallbackTask(SocialManager socialManager, HashMap hashMap, ResultCallback resultCallback) {
        this.params = hashMap;
        this.callback = resultCallback;
    }

    @Override
    public native void run();
}
