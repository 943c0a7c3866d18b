/*
 * TouchHandler that forwards each MotionEvent to a native method. The field named touchHandler
 * holds a RewardVideoAdListener, not another TouchHandler.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.MotionEvent;

import ad.widget.TouchHandler;

public class NativeTouchListener implements TouchHandler {

    public final RewardVideoAdListener touchHandler;

    static {
        // Class setup done by native code
        wnVv.classesInit0(179);
    }

    public NativeTouchListener(RewardVideoAdListener touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    native public void O0O0Ooo(MotionEvent ev);
}
