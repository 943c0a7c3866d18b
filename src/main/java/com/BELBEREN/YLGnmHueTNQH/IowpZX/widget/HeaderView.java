package com.BELBEREN.YLGnmHueTNQH.IowpZX.widget;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import app.logging.Logger;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.util.wnVv;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ads.view.NativeAd;
import com.BELBEREN.YLGnmHueTNQH.ad.view.BaseAdView;

public class HeaderView extends BaseAdView {

    private LinearLayout bodyLayout;
    private static final String TAG = null;
    private FrameLayout headerLayout;
    private View iconView;
    private FrameLayout footerLayout;
    private TextView titleView;

    static {
        wnVv.classes2Init0(212);
    }

    public HeaderView(@NonNull Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        Logger.log(StringDecoder.decodeAndDecrypt(new byte[]{}, 193), StringDecoder2.decodeAndDecrypt(new byte[]{},183) + nativeAd);
    }

    @Override
    public native String OOO0();

    @Override
    public native void OOOOo0OO(Bitmap p0);

    @Override
    public native void OOoO();

    @Override
    public native boolean oOoO0();

    @Override
    public native void ooOOo0oo(View p0);
}
