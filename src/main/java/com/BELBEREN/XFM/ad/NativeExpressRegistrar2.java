/*
 * Implements AdRegister for a vivo native express view. registerAd receives a parent ViewGroup,
 * the list of views meant to take clicks and the FrameLayout layout params, and its native body
 * works with the listener and express view stored here.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ads.view.AdRegister;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class NativeExpressRegistrar2 implements AdRegister {

    /**
     * Both references are final, so one registrar always serves the same listener and express
     * view.
     */
    public final NativeExpressAdListener expressAgent;
    public final VivoNativeExpressView expressView;

    static {
        // Class setup done by native code
        wnVv.classesInit0(15);
    }

    public NativeExpressRegistrar2(NativeExpressAdListener expressAgent, VivoNativeExpressView expressView) {
        this.expressAgent = expressAgent;
        this.expressView = expressView;
    }

    @Override
    native public void registerAd(ViewGroup parent, List<View> clickViews, FrameLayout.LayoutParams adLayoutParams);
}
