/*
 * A ResultCallback that stores the UpdateUserInfoTask it was given, so its native onResult can
 * read that task's platform and infoType.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class UpdateUserInfoResultCallback implements ResultCallback {
    public final UpdateUserInfoTask task;

    static {
        wnVv.classes2Init0(314);
    }

    public UpdateUserInfoResultCallback(UpdateUserInfoTask updateUserInfoTask) {
        this.task = updateUserInfoTask;
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
