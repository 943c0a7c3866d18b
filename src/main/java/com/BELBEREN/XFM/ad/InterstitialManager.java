/*
 * Holds the interstitial state shared by the interstitial listeners and tasks. That state is flags
 * for whether showing is allowed, visibility and load status, an int state, two touch coordinates,
 * and a SparseArray of SDK interstitial ads. All behaviour sits in native methods, and the public
 * fields let helper classes holding this manager read and change the same state.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

public class InterstitialManager {

    public boolean canShow = true;
    /**
     * Starts at 0; it is public and not final, so any holder of the manager can change it.
     */
    public int state = 0;
    /**
     * Both coordinates start at zero and are public, so touch listeners holding this manager can
     * read and write them.
     */
    public float downX = 0.0f;
    public float downY = 0.0f;
    public boolean isVisible = true;
    public boolean loaded = false;
    /**
     * SparseArray maps int keys to ads without boxing. get on a missing key returns null, and put
     * on an existing key replaces the earlier ad.
     */
    public SparseArray<UnifiedVivoInterstitialAd> adViews = new SparseArray<>();

    static {
        // Class setup done by native code
        wnVv.classesInit0(152);
    }

    public final native void O0OOOo0(AdConfig2 adParam);

    public final native void O0Oooo();

    public final native void O0ooo0OO();

    public final native void OOO0oo();

    public native void OOo0oo0(AdConfig2 adParam);

    public final native void OOoOoo(boolean cache, String posId, String channel, String adsType);

    public final native String OoOoo(UnifiedVivoInterstitialAd unifiedVivoInterstitialAd, boolean isCache, AdConfig2 adParam);

    public final native void Ooo0O0(AdConfig2 adParam);

    public final native void OooO0o();

    public final native void o0OOo(AdConfig2 adParam, boolean show);

    public native void o0o0o0o(AdConfig2 adParam, AdHost adListener);

    public final native void oOo0(AdConfig2 adParam, MotionEvent event);

    public native void oOoo0(AdConfig2 adParam);

    public native void ooO0(AdConfig2 adParam);

    public final native void ooOo0oo(View view, float dx, float dy);
}
