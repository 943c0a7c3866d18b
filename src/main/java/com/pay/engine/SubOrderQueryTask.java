/*
 * Runnable that carries an array of names and a CountDownLatch into its native run. Any thread
 * waiting on the shared latch is released only when its count reaches zero.
 */
package com.pay.engine;

import android.support.util.wnVv;

import java.util.concurrent.CountDownLatch;

public class SubOrderQueryTask implements Runnable {

    public final String[] names;
    public final CountDownLatch latch;

    static {
        wnVv.classes2Init0(770);
    }

    public SubOrderQueryTask(PayManager payManager, String[] names, CountDownLatch latch) {
        this.names = names;
        this.latch = latch;
    }

    @Override
    public native void run();
}
