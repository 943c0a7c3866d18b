/*
 * A ResultCallback with a native onResult; the constructor accepts a SocialManager but stores
 * nothing, so the object carries no Java state.
 */
package com.torletor;

import android.support.util.wnVv;

import socialapi.ResultCallback;
import socialapi.SocialResult;

public class AuthResultCallback implements ResultCallback {
    static {
        wnVv.classes2Init0(810);
    }

    public AuthResultCallback(SocialManager socialManager) {
    }

    @Override
    public native void onResult(SocialResult socialResult);
}
