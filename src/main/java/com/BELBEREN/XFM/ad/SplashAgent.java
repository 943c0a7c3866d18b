/*
 * Handles splash ads through native methods. Public methods open, load and clear timed-out
 * splashes and follow resume and pause. Private helpers fetch an ad for an Activity, show a ready
 * view and close by posId. The SDK splash ad and its views are kept in fields between these calls.
 */
package com.BELBEREN.XFM.ad;

import android.app.Activity;
import android.support.util.wnVv;
import android.util.SparseArray;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

public class SplashAgent {

    private final static String TAG = null;
    /**
     * Starts true, so the first splash pass can be told apart from later ones.
     */
    private boolean isFirstTime = true;
    /**
     * Hold the current SDK splash ad and its view between native calls.
     */
    private UnifiedVivoSplashAd vivoSplashAd;
    private View mAdView;
    /**
     * Views keyed by int, beside the single mAdView; SparseArray get returns null for a missing
     * key.
     */
    private SparseArray<View> mAdViewArray = new SparseArray<>();

    static {
        // Class setup done by native code
        wnVv.classesInit0(176);
    }

    native public void onResume();

    native public void onPause();

    native public void clearTimeOutAd(AdConfig2 adParam);

    native public void openSplash(AdConfig2 adParam, AdHost adListener);

    native public void loadSplash(String posId, AdConfig2 adParam, AdHost adListener);

    private native void closeAd(String posId, AdConfig2 adParam);

    native private void fetchSplashAD(Activity activity, String posId, AdConfig2 adParam, AdHost adListener);

    native private void openAd(View child, AdConfig2 adParam, AdHost adListener);
}
