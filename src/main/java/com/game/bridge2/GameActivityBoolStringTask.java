/*
 * Pairs a GameActivity with a boolean and a string for a native run(). Holding the activity keeps
 * it reachable while the task is referenced.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityBoolStringTask implements Runnable {
    public final GameActivity activity;
    public final boolean flag;
    public final String text;

    static {
        wnVv.classes2Init0(41);
    }

    public GameActivityBoolStringTask(GameActivity activity, boolean flag, String text) {
        this.activity = activity;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public native void run();
}
