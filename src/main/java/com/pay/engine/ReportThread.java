/*
 * Thread that carries an order id and a raw HashMap of parameters into its native run. Calling
 * start() runs that body off the calling thread.
 */
package com.pay.engine;

import android.support.util.wnVv;

import java.util.HashMap;

public class ReportThread extends Thread {

    public final String orderId;
    public final HashMap params;

    static {
        wnVv.classes2Init0(765);
    }

    public ReportThread(PayManager payManager, String orderId, HashMap params) {
        this.orderId = orderId;
        this.params = params;
    }

    @Override
    public native void run();
}
