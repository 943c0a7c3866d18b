/*
 * Carries two ints and a string into a native run(), matching GameActivity.orderPay(int, int,
 * String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class TwoIntStringTaskA implements Runnable {
    public final int number;
    public final int number2;
    public final String text;

    static {
        wnVv.classes2Init0(216);
    }

    public TwoIntStringTaskA(int number, int number2, String text) {
        this.number = number;
        this.number2 = number2;
        this.text = text;
    }

    @Override
    public native void run();
}
