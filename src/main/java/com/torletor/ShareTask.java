/*
 * A Runnable holding two ints, platform and type, fixed in the constructor for its native run; the
 * SocialManager argument is not stored.
 */
package com.torletor;

import android.support.util.wnVv;

public class ShareTask implements Runnable {
    public final int platform;
    public final int type;

    static {
        wnVv.classes2Init0(637);
    }

    public ShareTask(SocialManager socialManager, int i, int i2) {
        this.platform = i;
        this.type = i2;
    }

    @Override
    public native void run();
}
