/*
 * A ResultCallback with a native onResult; its constructor takes an InviteTask and keeps no
 * reference to it.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class InviteResultCallback implements ResultCallback {
    static {
        wnVv.classes2Init0(197);
    }

    public InviteResultCallback(InviteTask inviteTask) {
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
