/*
 * A Runnable that stores only an int platform for its native run; the SocialManager argument is
 * dropped.
 */
package com.torletor;

import android.support.util.wnVv;

public class LoginTask implements Runnable {
    public final int platform;

    static {
        wnVv.classes2Init0(64);
    }

    public LoginTask(SocialManager socialManager, int i) {
        this.platform = i;
    }

    @Override
    public native void run();
}
