/*
 * Loads each listed class by name with Class.forName, which runs its static initializer and links
 * its supertypes. A failing static init or an unresolvable supertype therefore fails the test,
 * with the class name as the message. It then runs one LevelReportTask, whose run is native, and
 * passes only if UnsatisfiedLinkError is thrown.
 */
package com.BELBEREN.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs A–E: the bridge, ad, pay, analytics and social classes, whose work is native, load (their
 * protector init runs and their supertypes link); a native call then stops with
 * UnsatisfiedLinkError.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeSideLoadTest {

    /**
     * Fully qualified names are checked by reflection, so a class that is renamed or moved fails
     * here under its name.
     */
    private static final String[] CLASSES = {
            "com.BELBEREN.bridge.NativeBridge",
            "com.BELBEREN.bridge.SdkManager",
            "com.BELBEREN.bridge.LevelReportTask",
            "com.game.bridge2.NineArgTaskA",
            "com.game.bridge2.ResultCallbackA",
            "com.BELBEREN.XFM.ad.VivoAdManager",
            "com.BELBEREN.XFM.ad.BannerAdManager",
            "com.BELBEREN.XFM.ad.InterstitialManager",
            "com.BELBEREN.XFM.ad.RewardVideoController",
            "com.BELBEREN.XFM.ad.SplashAgent",
            "com.BELBEREN.XFM.ad.NativeAdLoadListener",
            "com.BELBEREN.XFM.ad.ActivityLifecycleListener",
            "com.BELBEREN.YLGnmHueTNQH.ads.AdController",
            "com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.BannerItemView",
            "com.BELBEREN.YLGnmHueTNQH.IowpZX.widget.ImageDetailView",
            "com.BELBEREN.UdMmJ.nativebridge.AdNativeBridge",
            "com.ads.view.NativeAd",
            "com.pay.engine.PayManager",
            "com.pay.engine.TradeIdListenerImpl",
            "com.talmetec.AnalyticsTracker",
            "com.sdk.analytics.AnalyticsSdk",
            "com.sdk.share.ShareApi",
            "com.torletor.SocialManager",
            "com.torletor.LoginResultCallback",
    };

    @Test
    public void classesLoadAndNativesStayNative() throws Exception {
        for (String name : CLASSES) {
            // getName just echoes the requested name, so the real check is that loading and
            // initializing succeed.
            assertEquals(name, Class.forName(name).getName());
        }
        // Constructing the task must succeed; only run is expected to fail.
        Runnable task = new LevelReportTask("level", 1, 2, 3, 4);
        try {
            task.run();
            // Reaching this line means run returned normally, which counts as a failure.
            fail("run() is native");
        } catch (UnsatisfiedLinkError expected) {
            // The protector's library is not in the project.
        }
    }
}
