/*
 * Loads an in-page video ad into JsWebView and calls the JsBridge the view registers as the page
 * would. The view's replies arrive through scripts evaluated on the main looper, so each test
 * idles the looper before reading the last script. The tests check a success answer for readable
 * ad data, a failure and load-failed state for unreadable data, and a video the page creates. That
 * video must be placed in the container and report its completion to the page.
 */
package com.vivo.mobilead.unified.base.view.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.VideoView;
import android.widget.FrameLayout;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.WebAdInfo;
import com.vivo.ad.view.AdVideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/** Job: the in-page video ad loads its page and answers the page's calls through the bridge. */
@RunWith(RobolectricTestRunner.class)
public class JsWebViewTest {

    /**
     * Builds an AdItem whose web info gives a fixed page URL and the given ad data, with a default
     * AdConfig.
     */
    private static AdItem pageAd(final String adData) {
        final WebAdInfo page = new WebAdInfo() {
            @Override
            public String getUrl() {
                return "http://page/";
            }

            @Override
            public String getAdData() {
                return adData;
            }
        };
        // Created once, outside the getter, so every getAdConfig call returns the same instance.
        final AdConfig config = new AdConfig();
        return new AdItem() {
            @Override
            public WebAdInfo getWebAdInfo() {
                return page;
            }

            @Override
            public AdConfig getAdConfig() {
                return config;
            }
        };
    }

    @Test
    public void pageIsLoadedAndAdInfoIsAnswered() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsWebView view = new JsWebView(activity, true);
        view.loadAd(pageAd("{}"), new FrameLayout(activity), "src");
        ShadowWebView shadow = shadowOf(view);
        // loadAd must load the ad's page URL.
        assertEquals("http://page/", shadow.getLastLoadedUrl());

        // the bridge's name is hidden, so it is registered under ""
        JsBridge bridge = (JsBridge) shadow.getJavascriptInterface("");
        bridge.getAdInfo("{}");
        // The bridge answers by evaluating script, which is posted to the main looper, so the
        // looper must be idled before the answer can be read.
        shadowOf(Looper.getMainLooper()).idle();
        // Readable ad data ("{}") yields an answer whose status is success.
        assertTrue(shadow.getLastEvaluatedJavascript(), shadow.getLastEvaluatedJavascript().contains("\"status\":\"success\""));
    }

    @Test
    public void unreadableAdDataIsAFailure() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsWebView view = new JsWebView(activity, true);
        // Ad data that cannot be parsed as JSON makes the ad-info answer a failure.
        view.loadAd(pageAd("not json"), new FrameLayout(activity), "src");
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("");
        bridge.getAdInfo("{}");
        bridge.getAdInfo("x");
        shadowOf(Looper.getMainLooper()).idle();
        // Besides the failure answer, the view marks its load as failed.
        assertTrue(view.isLoadFailed());
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("\"status\":\"failure\""));
    }

    @Test
    public void aVideoThePageCreatesShowsInTheContainerAndTellsThePageItsState() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        JsWebView view = new JsWebView(activity, true);
        FrameLayout container = new FrameLayout(activity);
        view.loadAd(pageAd("{}"), container, "src");
        JsBridge bridge = (JsBridge) shadowOf(view).getJavascriptInterface("");
        bridge.registerVideoState("{\"\":\"videoState\"}");
        // createVideo places an AdVideoView as the container's first child.
        bridge.createVideo("{}");

        AdVideoView player = (AdVideoView) container.getChildAt(0);
        // Firing the inner VideoView's completion listener simulates the video ending without a
        // real player.
        shadowOf((VideoView) player.getChildAt(0)).getOnCompletionListener().onCompletion(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The value registered above, videoState, appears in the script the view evaluates, which
        // shows the state reached the page.
        assertTrue(shadowOf(view).getLastEvaluatedJavascript().contains("videoState"));
    }
}
