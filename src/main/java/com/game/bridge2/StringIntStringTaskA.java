/*
 * Carries a string, an int and a string into a native run(), matching
 * GameActivity.orderPay(String, int, String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringIntStringTaskA implements Runnable {
    public final String text;
    public final int number;
    public final String text2;

    static {
        wnVv.classes2Init0(585);
    }

    public StringIntStringTaskA(String text, int number, String text2) {
        this.text = text;
        this.number = number;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
