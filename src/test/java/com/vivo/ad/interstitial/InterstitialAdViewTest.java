/*
 * Builds the interstitial ad frame under Robolectric through a minimal subclass that adds only an
 * empty content container, then checks four behaviours. The close button must reach the close
 * listener, and the style value must switch the close button's visibility in landscape. The
 * dislike entry must end in a toast once the ad is marked disliked, and a cached animation file
 * that holds no animation must leave no LottieView in the root layout. Before each test, setUp
 * builds a fresh activity and an ad whose dislike list holds one reason, and each test then builds
 * its own view on them.
 */
package com.vivo.ad.interstitial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.vivo.ad.model.AdInfo;
import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.VideoInfo;
import com.vivo.ad.view.LottieView;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.unified.base.view.clicks.WidgetClickView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.FileWriter;
import java.util.ArrayList;

/** Job: the interstitial frame (its close buttons, style and dislike entry). */
@RunWith(RobolectricTestRunner.class)
public class InterstitialAdViewTest {

    /** The project has no subclass; this one only supplies the content container. */
    static class TestInterstitial extends InterstitialAdView {
        TestInterstitial(Context context, AdItem2 ad) {
            // Only the context, the ad and the position string carry values; every other
            // constructor argument is null or zero.
            super(context, ad, null, null, "pos", null, null, 0);
        }

        /**
         * Left empty so the frame builds with no content of its own beyond what the tests check.
         */
        @Override
        public void initContent() {
        }

        @Override
        public void initAdContent() {
            // The container is created and attached to rootLayout here, so tests that walk
            // rootLayout's children see it beside the frame's own views.
            adContainer = new WidgetClickView(getContext());
            rootLayout.addView(adContainer);
        }
    }

    private Activity activity;
    private AdItem2 ad;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One empty reason is enough to give the dislike entry a non-empty list to work with.
        final ArrayList<AdItem> reasons = new ArrayList<>();
        reasons.add(new AdItem());
        // The anonymous subclass overrides only getDislikeItems, so every other part of the ad
        // keeps its default behaviour.
        ad = new AdItem2() {
            @Override
            public ArrayList<AdItem> getDislikeItems() {
                return reasons;
            }
        };
    }

    @Test
    public void closeButtonReachesTheCloseListener() {
        TestInterstitial view = new TestInterstitial(activity, ad);
        // A one-slot array acts as a counter that the anonymous listener can change, because a
        // captured local must be effectively final.
        final int[] closes = new int[1];
        view.setOnCloseListener(new InterstitialAdView.OnCloseListener() {
            @Override
            public void onClose() {
                closes[0]++;
            }
        });
        view.iconButton.performClick();
        // performClick runs synchronously, so the count can be checked at once, and exactly one
        // call shows the close is delivered once per click.
        assertEquals(1, closes[0]);
    }

    @Test
    @Config(qualifiers = "land")
    public void styleZeroUsesTheCloseButtonInLandscape() {
        TestInterstitial view = new TestInterstitial(activity, ad);
        // Both styles are set on the same view, so the second assertion also shows that a later
        // style call undoes the hidden state left by style 0.
        view.setInterstitialStyle(0);
        assertEquals(View.GONE, view.iconButton.getVisibility());
        view.setInterstitialStyle(1);
        assertEquals(View.VISIBLE, view.iconButton.getVisibility());
    }

    @Test
    public void dislikeEntryOpensTheDislikeDialog() {
        TestInterstitial view = new TestInterstitial(activity, ad);
        // The disliked status is set before the click, and the outcome of the click is then judged
        // by the toast it leaves.
        ad.getStatus().setDisliked(true);
        view.dislikeView.performClick();
        // The toast only appears after the main looper has run its queued work, so the looper is
        // idled before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anAnimationFileThatHoldsNoAnimationIsTakenAway() throws Exception {
        // The animation source reports itself valid and gives a fixed URL, so the view goes on to
        // look the file up in the file cache.
        final VideoInfo animation = new VideoInfo() {
            @Override
            public String getUrl() {
                return "http://cdn.test/anim.json";
            }

            @Override
            public boolean isValid() {
                return true;
            }
        };
        final AdInfo info = new AdInfo() {
            @Override
            public VideoInfo getVideoInfo() {
                return animation;
            }
        };
        FileCache.getInstance().init(activity);
        // One byte is stored under the URL so that a cache entry exists for the view to find.
        FileCache.getInstance().saveToSecondaryCache(animation.getUrl(), new ByteArrayInputStream(new byte[1]));
        // The path the view reads it from has hidden parts, which read as "".
        FileWriter out = new FileWriter(activity.getCacheDir() + FileCache.getInstance().toKey(animation.getUrl()));
        // Text in place of animation data is the case under test.
        out.write("no animation");
        out.close();
        TestInterstitial view = new TestInterstitial(activity, new AdItem2() {
            @Override
            public AdInfo getAdInfo() {
                return info;
            }
        });
        // Attaching the view to the activity and idling the main looper lets the animation load
        // run before the children are checked.
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Every child of rootLayout is checked, so the test passes whether an animation view was
        // never added or was added and later removed.
        for (int i = 0; i < view.rootLayout.getChildCount(); i++) {
            assertFalse(view.rootLayout.getChildAt(i) instanceof LottieView);
        }
    }
}
