/*
 * A Runnable carrying two Strings, key and value, plus a ResultCallback, all final and set in the
 * constructor, as the whole Java input to its native run; the SocialManager argument is not kept.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;

public class OpenAppTask implements Runnable {
    public final ResultCallback callback;
    public final String key;
    public final String value;

    static {
        wnVv.classes2Init0(560);
    }

    public OpenAppTask(SocialManager socialManager, String str, String str2, ResultCallback resultCallback) {
        this.key = str;
        this.value = str2;
        this.callback = resultCallback;
    }

    @Override
    public native void run();
}
