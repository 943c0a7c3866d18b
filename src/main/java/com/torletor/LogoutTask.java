/*
 * A Runnable that keeps only an int platform for its native run; the SocialManager argument is not
 * stored.
 */
package com.torletor;

import android.support.util.wnVv;

public class LogoutTask implements Runnable {
    public final int platform;

    static {
        wnVv.classes2Init0(835);
    }

    public LogoutTask(SocialManager socialManager, int i) {
        this.platform = i;
    }

    @Override
    public native void run();
}
