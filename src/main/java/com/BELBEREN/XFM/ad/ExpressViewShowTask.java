/*
 * Runnable carrying a NativeExpressAdListener and a View into its native run method. Unlike the
 * register task, it holds no SDK express view.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

public class ExpressViewShowTask implements Runnable {

    public final NativeExpressAdListener expressAgent;
    public final View view;

    static {
        // Class setup done by native code
        wnVv.classesInit0(66);
    }

    public ExpressViewShowTask(NativeExpressAdListener expressAgent, View view) {
        this.expressAgent = expressAgent;
        this.view = view;
    }

    @Override
    native public void run();
}
