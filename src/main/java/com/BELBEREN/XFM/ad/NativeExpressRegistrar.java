/*
 * Implements LayoutAdRegister for one NativeExpressAdListener and one VivoNativeExpressView.
 * registerAd is native and receives the layout info, a list of views and FrameLayout parameters
 * for placing the ad.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.view.AdLayoutInfo;
import com.ads.view.LayoutAdRegister;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import java.util.List;

public class NativeExpressRegistrar implements LayoutAdRegister {

    public final NativeExpressAdListener adHolder;

    /**
     * A final field, so all registrations made through this instance go to this same express view.
     */
    public final VivoNativeExpressView expressView;

    static {
        wnVv.classesInit0(112);
    }

    public NativeExpressRegistrar(NativeExpressAdListener adHolder, VivoNativeExpressView expressView) {
        this.adHolder = adHolder;
        this.expressView = expressView;
    }

    @Override
    public native void registerAd(AdLayoutInfo info, List<View> views, FrameLayout.LayoutParams params);
}
