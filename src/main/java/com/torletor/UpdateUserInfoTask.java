/*
 * A Runnable holding two ints, platform and infoType, fixed at construction for its native run;
 * the SocialManager argument is not stored.
 */
package com.torletor;

import android.support.util.wnVv;

public class UpdateUserInfoTask implements Runnable {
    public final int infoType;
    public final int platform;

    static {
        wnVv.classes2Init0(535);
    }

    public UpdateUserInfoTask(SocialManager socialManager, int i, int i2) {
        this.platform = i;
        this.infoType = i2;
    }

    @Override
    public native void run();
}
