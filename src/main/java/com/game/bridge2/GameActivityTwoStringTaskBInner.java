/*
 * Holds a GameActivityTwoStringTaskB so that native run() can read its activity and two strings
 * through task.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityTwoStringTaskBInner implements Runnable {
    public final GameActivityTwoStringTaskB task;

    static {
        wnVv.classes2Init0(344);
    }

    public GameActivityTwoStringTaskBInner(GameActivityTwoStringTaskB task) {
        this.task = task;
    }

    @Override
    public native void run();
}
