/*
 * EventListener implementation whose onEvent, receiving an int code and a message, is native.
 */
package com.pay.engine;

import android.support.util.wnVv;

public class UnshippedCallbackImpl implements EventListener {

    static {
        wnVv.classes2Init0(565);
    }

    public UnshippedCallbackImpl(PayManager payManager) {
    }

    @Override
    public native void onEvent(int code, String message);

}
