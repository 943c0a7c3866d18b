/*
 * A ResultCallback holding the ShareTask passed at construction, giving its native onResult access
 * to that task's platform and type fields.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class ShareResultCallback implements ResultCallback {
    public final ShareTask task;

    static {
        wnVv.classes2Init0(430);
    }

    public ShareResultCallback(ShareTask shareTask) {
        this.task = shareTask;
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
