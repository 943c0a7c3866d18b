/*
 * A ResultCallback with a native onResult; its constructor takes a SetUserInfoTask but stores no
 * reference to it.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class SetUserInfoResultCallback implements ResultCallback {
    static {
        wnVv.classes2Init0(85);
    }

    public SetUserInfoResultCallback(SetUserInfoTask setUserInfoTask) {
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
