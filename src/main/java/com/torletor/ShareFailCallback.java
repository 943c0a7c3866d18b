/*
 * A ResultCallback that keeps the ShareTask it was built with, so its native onResult can read
 * that task's platform and type.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class ShareFailCallback implements ResultCallback {
    public final ShareTask task;

    static {
        wnVv.classes2Init0(384);
    }

    public ShareFailCallback(ShareTask shareTask) {
        this.task = shareTask;
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
