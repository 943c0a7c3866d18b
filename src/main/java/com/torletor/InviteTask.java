/*
 * A Runnable whose native run reads its parameter map, fixed at construction; the SocialManager
 * argument is not stored.
 */
package com.torletor;

import android.support.util.wnVv;

import java.util.HashMap;

public class InviteTask implements Runnable {
    public final HashMap params;

    static {
        wnVv.classes2Init0(265);
    }

    public InviteTask(SocialManager socialManager, HashMap hashMap) {
        this.params = hashMap;
    }

    @Override
    public native void run();
}
