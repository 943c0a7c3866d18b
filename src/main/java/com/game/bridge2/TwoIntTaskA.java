/*
 * Holds two ints as final fields for a native run(); the values are stored as given.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class TwoIntTaskA implements Runnable {
    public final int number;
    public final int number2;

    static {
        wnVv.classes2Init0(505);
    }

    public TwoIntTaskA(int number, int number2) {
        this.number = number;
        this.number2 = number2;
    }

    @Override
    public native void run();
}
