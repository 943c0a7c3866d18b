/*
 * A Runnable whose native run has only the int platform from its constructor; the SocialManager
 * argument is dropped.
 */
package com.torletor;

import android.support.util.wnVv;

public class OpenApplicationTask implements Runnable {
    public final int platform;

    static {
        wnVv.classes2Init0(366);
    }

    public OpenApplicationTask(SocialManager socialManager, int i) {
        this.platform = i;
    }

    @Override
    public native void run();
}
