/*
 * Captures eight values as final fields of a Runnable whose run() is native; their order and types
 * match GameActivity.orderPay(int, int, String, String, int, String, String, String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class EightArgTaskA implements Runnable {
    public final int number;
    public final int number2;
    public final String text;
    public final String text2;
    public final int number3;
    public final String text3;
    public final String text4;
    public final String text5;

    static {
        // Runs once when the class initializes, which always happens before the first instance
        // exists.
        wnVv.classes2Init0(228);
    }

    public EightArgTaskA(int number, int number2, String text, String text2, int number3, String text3, String text4, String text5) {
        this.number = number;
        this.number2 = number2;
        this.text = text;
        this.text2 = text2;
        this.number3 = number3;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    public native void run();
}
