/*
 * Carries a GameActivity and one boolean into a native run(); this strong reference keeps the
 * activity alive while the task exists.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityBoolTask implements Runnable {
    public final GameActivity activity;
    public final boolean flag;

    static {
        wnVv.classes2Init0(343);
    }

    public GameActivityBoolTask(GameActivity activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public native void run();
}
