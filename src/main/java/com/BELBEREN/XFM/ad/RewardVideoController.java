/*
 * Tracks state for a reward-video ad view. The state covers visibility, muting, a click-handled
 * flag, an int state starting at -1, a touch start point and an int-keyed SparseArray of
 * UnifiedVivoRewardVideoAd. Static accessors read or write these fields, or forward to final
 * native methods, so objects holding a controller can reach it through one set of entry points.
 * All ad work is native.
 */
package com.BELBEREN.XFM.ad;

import android.support.util.wnVv;
import android.util.SparseArray;
import android.view.View;

import com.BELBEREN.YLGnmHueTNQH.ads.AdConfig2;
import com.BELBEREN.YLGnmHueTNQH.ads.AdHost;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

public class RewardVideoController {

    public boolean isAdShowing = false;

    public boolean isVisible = true;

    /**
     * Holds -1 until native code sets it.
     */
    public int state = -1;

    /**
     * The touch start coordinates, read and written through the static accessors below.
     */
    public float touchStartX = 0f;

    public float touchStartY = 0f;

    public boolean isClickHandled = false;

    /**
     * Starts true, so a new controller begins muted.
     */
    public boolean isMuted = true;

    public SparseArray<UnifiedVivoRewardVideoAd> videoAdArray = new SparseArray<>();

    static {
        wnVv.classesInit0(60);
    }

    /**
     * Passes its last three arguments unchanged to O0OOOo0.
     */
    public static void showAd(RewardVideoController controller, AdConfig2 adInfo, boolean showClose, String text) {
        controller.O0OOOo0(adInfo, showClose, text);
    }

    /**
     * Returns the live field itself, not a copy, so a caller's changes show up in this controller.
     */
    public static SparseArray getVideoAdArray(RewardVideoController controller) {
        return controller.videoAdArray;
    }

    public static View getAdView(RewardVideoController controller) {
        return controller.OOo0oo0();
    }

    public static float getTouchStartY(RewardVideoController controller) {
        return controller.touchStartY;
    }

    /**
     * Stores the value and returns it, so it can be used inside an expression. For example,
     * setVisible(c, false) leaves isVisible false and yields false.
     */
    public static boolean setVisible(RewardVideoController controller, boolean visible) {
        controller.isVisible = visible;
        return visible;
    }

    /**
     * Forwards the view and the two offsets unchanged to OOoOoo.
     */
    public static void moveAdView(RewardVideoController controller, View view, float dx, float dy) {
        controller.OOoOoo(view, dx, dy);
    }

    /**
     * Stores handled and returns it. setClickHandled(c, true) yields true.
     */
    public static boolean setClickHandled(RewardVideoController controller, boolean handled) {
        controller.isClickHandled = handled;
        return handled;
    }

    public static boolean isMuted(RewardVideoController controller) {
        return controller.isMuted;
    }

    /**
     * Stores muted and returns the same value.
     */
    public static boolean setMuted(RewardVideoController controller, boolean muted) {
        controller.isMuted = muted;
        return muted;
    }

    public static void dismissAd(RewardVideoController controller) {
        controller.o0OOooo0();
    }

    /**
     * Stores y and returns it. setTouchStartY(c, 40f) leaves touchStartY at 40f and yields 40f.
     */
    public static float setTouchStartY(RewardVideoController controller, float y) {
        controller.touchStartY = y;
        return y;
    }

    /**
     * Delegates to O0Oooo with the same arguments and returns its String.
     */
    public static String getAdSource(RewardVideoController controller, UnifiedVivoRewardVideoAd ad, boolean isShow, AdConfig2 adInfo) {
        return controller.O0Oooo(ad, isShow, adInfo);
    }

    /**
     * Stores x and returns it, like the Y setter.
     */
    public static float setTouchStartX(RewardVideoController controller, float x) {
        controller.touchStartX = x;
        return x;
    }

    public static boolean isVisible(RewardVideoController controller) {
        return controller.isVisible;
    }

    public static float getTouchStartX(RewardVideoController controller) {
        return controller.touchStartX;
    }

    public native void O0ooo0OO(AdConfig2 adInfo);

    public final native void O0OOOo0(AdConfig2 adInfo, boolean showClose, String label);

    public final native String O0Oooo(UnifiedVivoRewardVideoAd ad, boolean isShow, AdConfig2 adInfo);

    public final native View OOo0oo0();

    public final native void o0OOooo0();

    public native boolean OoOoo();

    public native void o0OOo(AdConfig2 adInfo, AdHost container);

    public native void o0o0o0o();

    public native void oOoo0();

    public native void ooO0(AdConfig2 adInfo);

    public final native void OOoOoo(View view, float dx, float dy);

    public native void oooOO(AdConfig2 adInfo);
}
