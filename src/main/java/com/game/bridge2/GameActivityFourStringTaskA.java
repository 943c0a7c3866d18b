/*
 * Pairs a GameActivity with four strings and hands them to a native run(); this is the same shape
 * as the activity's PayResultCallCreator.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityFourStringTaskA implements Runnable {
    public final GameActivity activity;
    public final String text;
    public final String text2;
    public final String text3;
    public final String text4;

    static {
        wnVv.classes2Init0(72);
    }

    /**
     * Stores references only. Strings are immutable, so run() sees exactly what the caller passed.
     */
    public GameActivityFourStringTaskA(GameActivity activity, String text, String text2, String text3, String text4) {
        this.activity = activity;
        this.text = text;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
    }

    @Override
    public native void run();
}
