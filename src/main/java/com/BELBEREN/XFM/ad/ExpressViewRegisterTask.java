/*
 * Runnable that binds a NativeExpressAdListener, a VivoNativeExpressView and a plain View
 * together. All three are final, so the native run method sees the same objects whenever it is
 * executed.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;

import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class ExpressViewRegisterTask implements Runnable {

    public final NativeExpressAdListener expressAgent;
    public final VivoNativeExpressView expressView;
    /**
     * Distinct from expressView: this is an ordinary Android view, not the SDK express view.
     */
    public final View view;

    static {
        // Class setup done by native code
        wnVv.classesInit0(52);
    }

    public ExpressViewRegisterTask(NativeExpressAdListener expressAgent, VivoNativeExpressView expressView, View view) {
        this.expressAgent = expressAgent;
        this.expressView = expressView;
        this.view = view;
    }

    @Override
    native public void run();
}
