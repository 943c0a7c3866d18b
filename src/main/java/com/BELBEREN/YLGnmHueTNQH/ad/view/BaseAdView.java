package com.BELBEREN.YLGnmHueTNQH.ad.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;

import com.ads.view.NativeAd;
import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;

/**
 * Base of the native-ad views: holds the ad it shows, its slot and its loaded image. Each view
 * renders itself through the abstract hooks; the others do nothing unless a view overrides them.
 */
public abstract class BaseAdView extends FrameLayout {
    protected NativeAd nativeAd;
    protected AdConfig2 adConfig;
    protected Bitmap bitmap;

    public BaseAdView(Context context, NativeAd nativeAd) {
        super(context);
        this.nativeAd = nativeAd;
    }

    public abstract String OOO0();

    public abstract void OOOOo0OO(Bitmap bitmap);

    public abstract void OOoO();

    public abstract boolean oOoO0();

    public abstract void ooOOo0oo(View view);

    public void O0O0Ooo() {
    }

    public void OOoOo(AdHost host, String tag) {
    }

    public void OOo0O0oo(int value) {
    }

    public void onClick() {
    }
}
