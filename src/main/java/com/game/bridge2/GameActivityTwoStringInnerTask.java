/*
 * Wraps a GameActivityTwoStringTask so that native run() can reach that task's activity and both
 * strings.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityTwoStringInnerTask implements Runnable {
    public final GameActivityTwoStringTask task;

    static {
        wnVv.classes2Init0(436);
    }

    public GameActivityTwoStringInnerTask(GameActivityTwoStringTask task) {
        this.task = task;
    }

    @Override
    public native void run();
}
