/*
 * A Runnable that pairs a RewardVideoAdListener with a url string, both fixed at construction. run
 * is native.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

public class UrlRunnable implements Runnable {

    public final RewardVideoAdListener owner;

    public final String url;

    static {
        wnVv.classesInit0(24);
    }

    public UrlRunnable(RewardVideoAdListener owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public native void run();
}
