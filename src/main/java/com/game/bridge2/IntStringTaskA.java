/*
 * Carries an int and a string into a native run(), the shape of GameActivity.orderPay(int,
 * String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class IntStringTaskA implements Runnable {
    public final int number;
    public final String text;

    static {
        wnVv.classes2Init0(472);
    }

    public IntStringTaskA(int number, String text) {
        this.number = number;
        this.text = text;
    }

    @Override
    public native void run();
}
