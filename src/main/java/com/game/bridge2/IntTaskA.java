/*
 * Wraps a single int as a final field for a native run().
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class IntTaskA implements Runnable {
    public final int number;

    static {
        wnVv.classes2Init0(259);
    }

    public IntTaskA(int number) {
        this.number = number;
    }

    @Override
    public native void run();
}
