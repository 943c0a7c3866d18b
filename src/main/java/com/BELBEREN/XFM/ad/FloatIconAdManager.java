/*
 * Keeps float-icon ad state: an int-keyed SparseArray of UnifiedVivoFloatIconAd, a current ad, the
 * last AdConfig2 and two flags. Loading, opening into an AdHost, closing, clearing timed-out ads
 * and onDestroy are all native and share these fields.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.util.SparseArray;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

public class FloatIconAdManager {
    private static final String TAG = null;

    /**
     * Starts true when the manager is constructed, so loading is not blocked at first.
     */
    private boolean canLoadIconAD = true;

    private SparseArray<UnifiedVivoFloatIconAd> iconAdArray = new SparseArray<>();

    private AdConfig2 tADParam;

    private boolean openADed;

    /**
     * Starts null until native code assigns an ad.
     */
    private UnifiedVivoFloatIconAd unifiedVivoFloatIconAd;

    static {
        wnVv.classesInit0(68);
    }

    public native void clearTimeOutAd(AdConfig2 adInfo);

    public native void closeIconAd(AdConfig2 adInfo);

    public native void loadIconAD(AdConfig2 adInfo);

    public native void onDestroy();

    public native void openIconAd(AdConfig2 adInfo, AdHost container);
}
