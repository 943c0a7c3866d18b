/*
 * Captures a GameActivity and no other data; run() is native and can read the activity from this
 * task's field.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityTaskB implements Runnable {
    public final GameActivity activity;

    static {
        wnVv.classes2Init0(122);
    }

    public GameActivityTaskB(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public native void run();
}
