/*
 * Holds a GameActivity plus a string, an int and a string for a native run(), the same layout as
 * the StringIntString task classes.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityStringIntTaskB implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final int number;
    public final String text2;

    static {
        wnVv.classes2Init0(362);
    }

    public GameActivityStringIntTaskB(GameActivity activity, String text, int number, String text2) {
        this.activity = activity;
        this.text = text;
        this.number = number;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
