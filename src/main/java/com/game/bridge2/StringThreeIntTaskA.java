/*
 * Holds a string followed by three ints as final fields of a Runnable whose run() is native; none
 * of the ints are range-checked.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringThreeIntTaskA implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;

    static {
        wnVv.classes2Init0(348);
    }

    public StringThreeIntTaskA(String text, int number, int number2, int number3) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
    }

    @Override
    public native void run();
}
