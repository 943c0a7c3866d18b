/*
 * Central ad entry point. A static mInstance field, null at first, backs the static native
 * getInstance. The instance keeps one agent field per ad type (banner, float icon, interstitial,
 * splash, native, native video and reward video), a splash config and a String-keyed map of
 * configs. Native methods handle SDK setup, loading, opening and closing ads, splash handling,
 * back presses, touch events and activity resume, pause and destroy.
 */
package com.BELBEREN.XFM.ad;

import app.crypto.StringDecoder;

import android.support.util.wnVv;
import android.view.MotionEvent;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.BELBEREN.YLGnmHueTNQH.ads.AdParams2;

import java.util.HashMap;
import java.util.Map;

public class VivoAdManager {

    public static String TAG;
    private final int RESUME = 1;
    private BannerAdManager mVivoAgent;
    private FloatIconAdManager mVivoIconAgent;
    private InterstitialManager mVivoPlaqueAgent;
    private SplashAgent mVivoSplashAgent;
    private NativeAdManager mVivoNativeMAgent;
    private NativeVideoAdManager mVivoNativeAgent;
    private RewardVideoController mVivoVideoAgent;
    private static VivoAdManager mInstance = null;
    /**
     * Splash config kept apart from adParamMap; isFirstSplash starts true to mark the first
     * splash.
     */
    private AdConfig2 splashParam;
    private boolean isFirstSplash = true;

    /**
     * HashMap keyed by String: get on a missing key returns null, and put on an existing key
     * replaces the earlier config.
     */
    private Map<String, AdConfig2> adParamMap = new HashMap<>();

    static {
        // Class setup done by native code
        wnVv.classesInit0(188);
        // TAG is set once when the class loads, from a byte array and an int passed to
        // StringDecoder.decode.
        TAG = StringDecoder.decode(new byte[]{-32, -119, -1, -112, -47, -75, -8, -103, -9, -106, -15, -108, -26}, 182);
    }

    native public static VivoAdManager getInstance();

    native public void initSDK(AdParams2 adParams);

    native public void loadAD(AdConfig2 adParam);

    native public void openAD(AdConfig2 adParam, AdHost adListener);

    native public void closeAD(AdConfig2 adParam);

    native public boolean init();

    native public boolean onBackPressed();

    native public void dispatchTouchEvent(MotionEvent ev);

    native public void onResume();

    native public void onPause();

    native public void onDestroy();

    /**
     * Overload taking four strings, separate from the one that takes an AdConfig2 and a type
     * string.
     */
    native public void openSplash(String orienation, String entry, String link, String hotArgs);

    native public void openSplash(AdConfig2 adParam, String type);

    native public void clearTimeOutAd(AdConfig2 adParam);
}
