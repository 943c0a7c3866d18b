/*
 * Holds a string and an int for a native run(), the shape of GameActivity.orderPay(String, int).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringIntTaskA implements Runnable {
    public final String text;
    public final int number;

    static {
        wnVv.classes2Init0(580);
    }

    public StringIntTaskA(String text, int number) {
        this.text = text;
        this.number = number;
    }

    @Override
    public native void run();
}
