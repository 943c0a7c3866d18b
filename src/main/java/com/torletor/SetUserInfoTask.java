/*
 * A Runnable whose native run works from the parameter map fixed at construction; the
 * SocialManager argument is not stored.
 */
package com.torletor;

import android.support.util.wnVv;

import java.util.HashMap;

public class SetUserInfoTask implements Runnable {
    public final HashMap params;

    static {
        wnVv.classes2Init0(158);
    }

    public SetUserInfoTask(SocialManager socialManager, HashMap hashMap) {
        this.params = hashMap;
    }

    @Override
    public native void run();
}
