/*
 * A stateless Runnable that leaves everything to a natively implemented run() method.
 */
package com.game.bridge2;

import android.support.util.wnVv;

public class IdleTaskG implements Runnable {
    static {
        wnVv.classes2Init0(593);
    }

    public IdleTaskG() {
    }

    @Override
    public native void run();
}
