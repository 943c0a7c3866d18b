/*
 * Has the same fields and constructor as the A and C variants but its own native run(), so the
 * class, not the data, decides what run() does.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityStringIntStringTaskB implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final int number;
    public final String text2;

    static {
        wnVv.classes2Init0(575);
    }

    public GameActivityStringIntStringTaskB(GameActivity activity, String text, int number, String text2) {
        this.activity = activity;
        this.text = text;
        this.number = number;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
