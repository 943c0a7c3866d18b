/*
 * Wraps a GameActivityThreeStringTaskA so that native run() can reach its activity and three
 * strings through task.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityThreeStringTaskAInner implements Runnable {
    public final GameActivityThreeStringTaskA task;

    static {
        wnVv.classes2Init0(35);
    }

    public GameActivityThreeStringTaskAInner(GameActivityThreeStringTaskA task) {
        this.task = task;
    }

    @Override
    public native void run();
}
