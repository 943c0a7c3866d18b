/*
 * Keeps a string and five ints as final fields of a Runnable whose run() is native; this is the
 * same shape as the six-argument GameActivity.openYsAd.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class FiveIntTaskA implements Runnable {
    public final String text;
    public final int number;
    public final int number2;
    public final int number3;
    public final int number4;
    public final int number5;

    static {
        wnVv.classes2Init0(187);
    }

    /**
     * No range checks: negative or zero ints are stored as given.
     */
    public FiveIntTaskA(String text, int number, int number2, int number3, int number4, int number5) {
        this.text = text;
        this.number = number;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
    }

    @Override
    public native void run();
}
