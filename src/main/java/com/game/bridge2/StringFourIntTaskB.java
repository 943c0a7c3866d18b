/*
 * Has the same layout as StringFourIntTaskA, a string then four ints, but is a separate class, so
 * its own native run() applies.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class StringFourIntTaskB implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;
    public final int number4;

    static {
        // Runs once during class initialization, before any instance can be built.
        wnVv.classes2Init0(774);
    }

    public StringFourIntTaskB(String text, int number, int number2, int number3, int number4) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
    }

    @Override
    public native void run();
}
