/*
 * Carries a GameActivity and two strings into a native run(). GameActivityTwoStringTaskBInner
 * wraps instances of this class and can reach the same fields.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityTwoStringTaskB implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final String text2;

    static {
        wnVv.classes2Init0(8);
    }

    public GameActivityTwoStringTaskB(GameActivity activity, String text, String text2) {
        this.activity = activity;
        this.text = text;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
