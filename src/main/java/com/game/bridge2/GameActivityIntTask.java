/*
 * Carries a GameActivity and an int into a native run(); both fields are final, so a task never
 * changes once built.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityIntTask implements Runnable {
    public final GameActivity activity;
    public final int number;

    static {
        wnVv.classes2Init0(1);
    }

    public GameActivityIntTask(GameActivity activity, int number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public native void run();
}
