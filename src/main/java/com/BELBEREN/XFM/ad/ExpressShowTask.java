/*
 * Runnable holding one ExpressViewLoadTask, whose listener, posId and view its native run method
 * can read when the task is executed.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;

public class ExpressShowTask implements Runnable {

    public final ExpressViewLoadTask loadTask;

    static {
        // Class setup done by native code
        wnVv.classesInit0(157);
    }

    public ExpressShowTask(ExpressViewLoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    native public void run();
}
