/*
 * Runnable that captures a NativeExpressAdListener, a posId and a View at construction. Its native
 * run method can then act on them later, on whatever thread executes it.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

public class ExpressViewLoadTask implements Runnable {

    public final NativeExpressAdListener expressAgent;
    public final String posId;
    public final View view;

    static {
        // Class setup done by native code
        wnVv.classesInit0(31);
    }

    public ExpressViewLoadTask(NativeExpressAdListener expressAgent, String posId, View view) {
        this.expressAgent = expressAgent;
        this.posId = posId;
        this.view = view;
    }

    @Override
    native public void run();
}
