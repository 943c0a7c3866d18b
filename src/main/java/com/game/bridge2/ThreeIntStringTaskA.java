/*
 * Holds three ints and a string for a native run(); this is the same layout as FourArgTaskA and as
 * GameActivity.orderPay(int, int, int, String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class ThreeIntStringTaskA implements Runnable {
    public final int number;
    public final int number2;
    public final int number3;
    public final String text;

    static {
        wnVv.classes2Init0(623);
    }

    public ThreeIntStringTaskA(int number, int number2, int number3, String text) {
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.text = text;
    }

    @Override
    public native void run();
}
