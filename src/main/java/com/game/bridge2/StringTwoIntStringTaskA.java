/*
 * Carries a string, two ints and a string into a native run(), matching
 * GameActivity.orderPay(String, int, int, String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringTwoIntStringTaskA implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final String text2;

    static {
        wnVv.classes2Init0(577);
    }

    /**
     * The arguments are stored in order without validation.
     */
    public StringTwoIntStringTaskA(String text, int number, int number2, String text2) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
