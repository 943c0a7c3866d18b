/*
 * A Runnable around one RewardVideoAdListener, fixed at construction. Its native run works with
 * that owner.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

public class OwnerRunnable implements Runnable {

    public final RewardVideoAdListener owner;

    static {
        wnVv.classesInit0(182);
    }

    public OwnerRunnable(RewardVideoAdListener owner) {
        this.owner = owner;
    }

    @Override
    public native void run();
}
