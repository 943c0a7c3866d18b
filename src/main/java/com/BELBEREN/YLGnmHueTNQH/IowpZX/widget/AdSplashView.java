package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.support.util.wnVv;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ads.view.NativeAd;
import com.BELBEREN.YLGnmHueTNQH.ad.view.BaseAdView;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.app.ui2.AnimatedOverlayView;
import com.admodel.AdImage;

public class AdSplashView extends BaseAdView {
    private static final String TAG = null;

    private CountDownTimer countDownTimer;
    private ViewGroup container;
    private TextView titleView;
    private LinearLayout contentLayout;
    private boolean finished;
    private boolean started;
    private AdImage adInfo2;

    static {
        wnVv.classes2Init0(36);
    }

    public AdSplashView(Context context, NativeAd data) {
        super(context, data);
    }

    private native void O0OOOo0(AdImage p0, Bitmap p1);

    public static TextView getTitleView(AdSplashView view) {
        return view.titleView;
    }

    private native void o0OOo(AnimatedOverlayView p0);

    private native void o0o0o0o();

    public static AdConfig2 getAdConfig(AdSplashView view) {
        return view.adConfig;
    }

    @Override
    public native void O0O0Ooo();

    @Override
    public native String OOO0();

    @Override
    public native void OOOOo0OO(Bitmap p0);

    @Override
    public native void OOoO();

    @Override
    public native void OOoOo(AdHost p0, String p1);

    @Override
    public native boolean oOoO0();

    @Override
    public native void ooOOo0oo(View p0);
}
