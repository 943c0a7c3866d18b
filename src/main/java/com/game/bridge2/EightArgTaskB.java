/*
 * Captures eight values as final fields of a Runnable with a native run(); they match the
 * parameter list of GameActivity.orderPay(String, int, String, String, int, String, String,
 * String).
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class EightArgTaskB implements Runnable {
    public final String text;
    public final int number;
    public final String text2;
    public final String text3;
    public final int number2;
    public final String text4;
    public final String text5;
    public final String text6;

    static {
        wnVv.classes2Init0(578);
    }

    /**
     * Stores each argument by reference and without checks, so null strings pass through to run()
     * as null fields.
     */
    public EightArgTaskB(String text, int number, String text2, String text3, int number2, String text4, String text5, String text6) {
        this.text = text;
        this.number = number;
        this.text2 = text2;
        this.text3 = text3;
        this.number2 = number2;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
    }

    @Override
    public native void run();
}
