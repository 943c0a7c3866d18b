/*
 * Keeps a GameActivity and two strings as final fields for a native run(). Several classes share
 * this shape, and the class chosen decides which native body runs.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityTwoStringTaskC implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final String text2;

    static {
        wnVv.classes2Init0(91);
    }

    public GameActivityTwoStringTaskC(GameActivity activity, String text, String text2) {
        this.activity = activity;
        this.text = text;
        this.text2 = text2;
    }

    @Override
    public native void run();
}
