/*
 * Holds a string followed by two ints, not a string, an int and a string as the B variant does;
 * run() is native.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityStringIntTaskA implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final int number;
    public final int number2;

    static {
        wnVv.classes2Init0(405);
    }

    public GameActivityStringIntTaskA(GameActivity activity, String text, int number, int number2) {
        this.activity = activity;
        this.text = text;
        this.number = number;
        this.number2 = number2;
    }

    @Override
    public native void run();
}
