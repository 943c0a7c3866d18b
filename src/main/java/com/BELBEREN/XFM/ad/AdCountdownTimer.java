package com.BELBEREN.XFM.ad;

import android.os.CountDownTimer;
import android.support.util.wnVv;
import android.widget.TextView;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;

/**
 * A CountDownTimer tied to a NativeAdManager, a TextView for display and an AdConfig2. onTick and
 * onFinish are both native. Nothing runs until start() is called. After that, Android calls onTick
 * about every countDownInterval milliseconds and calls onFinish once when the time runs out.
 */
public class AdCountdownTimer extends CountDownTimer {

    public final NativeAdManager adController;

    public final TextView countdownView;

    public final AdConfig2 adParam;

    static {
        wnVv.classesInit0(8);
    }

    public AdCountdownTimer(NativeAdManager adController, long millisInFuture, long countDownInterval, TextView countdownView, AdConfig2 adParam) {
        // The timing goes straight to CountDownTimer. For example, 5000 and 1000 give ticks with
        // about 5000, 4000 and so on milliseconds left, followed by one onFinish.
        super(millisInFuture, countDownInterval);
        this.adController = adController;
        this.countdownView = countdownView;
        this.adParam = adParam;
    }

    @Override
    public native void onFinish();

    @Override
    public native void onTick(long millisUntilFinished);
}
