/*
 * Loads an interactive ad into AdWebView and records every URL passed to loadUrl. The first URL
 * must be the ad's page, followed by two more loads that run scripts on it.
 */
package com.vivo.mobilead.unified.base.view.gesture.slide;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.WebAdInfo;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the ad web view loads an interactive ad's page. */
@RunWith(RobolectricTestRunner.class)
public class AdWebViewTest {

    @Test
    public void interactiveAdLoadsItsPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> loaded = new ArrayList<>();
        // Each URL is recorded and then passed on, so the real load still runs.
        AdWebView view = new AdWebView(activity) {
            @Override
            public void loadUrl(String url) {
                loaded.add(url);
                super.loadUrl(url);
            }
        };
        // Interactive mode is set before loadAd, so the ad's interact info is what gets loaded.
        view.setInteract(true);
        final WebAdInfo page = new WebAdInfo() {
            @Override
            public String getUrl() {
                return "http://a/";
            }
        };
        view.loadAd(new AdItem2() {
            @Override
            public WebAdInfo getInteractInfo() {
                return page;
            }
        }, "pos", null, 1, 0);
        assertEquals("http://a/", loaded.get(0));
        // then the page is paused and unmuted through script messages (their prefixes are hidden)
        assertEquals(3, loaded.size());
    }
}
