/*
 * Carries one string with its GameActivity into a native run(). Because the fields are final, any
 * thread that runs the task sees them fully set.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class GameActivityStringTaskE implements Runnable {
    public final GameActivity activity;
    public final String text;

    static {
        wnVv.classes2Init0(477);
    }

    public GameActivityStringTaskE(GameActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public native void run();
}
