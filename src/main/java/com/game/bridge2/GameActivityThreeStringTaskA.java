/*
 * Pairs a GameActivity with three strings for a native run(). GameActivityThreeStringTaskAInner
 * keeps a reference to an instance of this class and can read these public final fields.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityThreeStringTaskA implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final String text2;
    public final String text3;

    static {
        wnVv.classes2Init0(195);
    }

    public GameActivityThreeStringTaskA(GameActivity activity, String text, String text2, String text3) {
        this.activity = activity;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
    }

    @Override
    public native void run();
}
