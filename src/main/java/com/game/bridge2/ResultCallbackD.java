/*
 * A ResultListener that carries no state; each onResult call is handled entirely by its native
 * implementation.
 */
package com.game.bridge2;

import android.support.util.wnVv;

import com.BELBEREN.bridge.ResultListener;

public class ResultCallbackD implements ResultListener {
    static {
        wnVv.classes2Init0(729);
    }

    public ResultCallbackD() {
    }

    @Override
    public native void onResult(boolean result, String message);
}
