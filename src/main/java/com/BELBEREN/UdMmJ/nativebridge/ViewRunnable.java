/*
 * A Runnable that holds one view, fixed at construction, for its native run method.
 */
package com.BELBEREN.UdMmJ.nativebridge;

import android.support.util.wnVv;
import android.view.View;

public class ViewRunnable implements Runnable {

    final View view;

    static {
        wnVv.classes2Init0(151);
    }

    public ViewRunnable(View view) {
        this.view = view;
    }

    @Override
    public native void run();
}
