/*
 * A Runnable holding a parameter map and a ResultCallback, both set once in the constructor, for
 * its native run; the SocialManager argument is dropped rather than stored.
 */
package com.torletor;

import android.support.util.wnVv;

import java.util.HashMap;

import socialapi.ResultCallback;

public class ShareWithDialogTask implements Runnable {
    public final ResultCallback callback;
    public final HashMap params;

    static {
        wnVv.classes2Init0(716);
    }

    public ShareWithDialogTask(SocialManager socialManager, HashMap hashMap, ResultCallback resultCallback) {
        this.params = hashMap;
        this.callback = resultCallback;
    }

    @Override
    public native void run();
}
