/*
 * Holds banner state for the unified banner SDK. This includes int-keyed SparseArrays of loaded
 * UnifiedVivoBannerAd objects and of views, a String-to-String map, flags about showing and
 * full-screen clicks, and a weak view reference. Every operation is native: loading, opening into
 * an AdHost, closing, clearing timed-out ads, the offer wall and touch dispatch. These fields are
 * the state those methods share across calls.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.base.view.clicks.w;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class BannerAdManager {
    /**
     * Always null as a compile-time constant.
     */
    private static final String TAG = null;

    /**
     * Also always null as a constant.
     */
    private static final String AGENTNAME = null;

    private boolean isBannerShowing;

    private boolean isReportFullClick = false;

    /**
     * SparseArray.get returns null for a key that was never put, so a lookup before loading yields
     * null.
     */
    private SparseArray<UnifiedVivoBannerAd> mBannerSparseArray = new SparseArray<>();

    /**
     * This array is keyed by int, like mBannerSparseArray, but holds plain Views.
     */
    private SparseArray<View> bannerSparseArray = new SparseArray<>();

    private HashMap<String, String> bannerMap = new HashMap<>();

    private boolean isFullScreanClick = false;

    /**
     * Held weakly, so the view can be garbage-collected once nothing else refers to it. After
     * that, get() returns null.
     */
    private WeakReference<w> bannerDownView;

    static {
        wnVv.classesInit0(57);
    }

    public static native boolean checkTextButton(String text);

    private native String getAdSource(UnifiedVivoBannerAd ad, boolean isShow, AdConfig2 info);

    private native View getCv(ViewGroup banner);

    public native void clearTimeOutAd(AdConfig2 info);

    public native void closeBanner(AdConfig2 info);

    public native boolean dispatchTouchEvent(MotionEvent event);

    public native void loadBanner(AdConfig2 info);

    public native void loadOfferWall(AdConfig2 info);

    public native void openBanner(AdConfig2 info, AdHost container);

    public native void openOfferWall(AdConfig2 info);
}
