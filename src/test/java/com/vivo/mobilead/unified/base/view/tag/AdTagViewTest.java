/*
 * Checks under Robolectric that AdTagView, bound to a fake ad item, shows the config's tag text
 * only when the shadowed build says vivo and the ad's package is not installed. It also checks
 * that a click, once a download listener is set, hands that listener a ClickInfo naming the view.
 * The appAd helper builds the item from anonymous subclasses whose overrides return just a package
 * name and a tag text. Build values are set before each view is built and bound.
 */
package com.vivo.mobilead.unified.base.view.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.vivo.ad.model.AdConfig;
import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AppInfo;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** Job: the download tag shows the config's tag text on vivo phones while the app is not installed. */
@RunWith(RobolectricTestRunner.class)
public class AdTagViewTest {
    private Activity activity;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so each view is built with
        // a started activity as its context.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds an ad item whose only data is the given package name and tag text; every other getter
     * keeps its default.
     */
    private static AdItem2 appAd(final String packageName, final String tagText) {
        final AppInfo appInfo = new AppInfo() {
            @Override
            public String getPackageName() {
                return packageName;
            }
        };
        final AdConfig config = new AdConfig() {
            @Override
            public String getTagText() {
                return tagText;
            }
        };
        return new AdItem2() {
            @Override
            public AppInfo getAppInfo() {
                return appInfo;
            }

            @Override
            public AdConfig getAdConfig() {
                return config;
            }
        };
    }

    /**
     * Finds the label by position: the tag view's second child, then that group's first child, so
     * any reordering of AdTagView's children breaks these casts.
     */
    private static TextView tagText(AdTagView view) {
        return (TextView) ((android.view.ViewGroup) view.getChildAt(1)).getChildAt(0);
    }

    @Test
    public void vivoPhoneShowsTagTextAndClickReachesListener() {
        ShadowBuild.setManufacturer("vivo");
        AdTagView view = new AdTagView(activity);
        // "com.example.notinstalled" is not the test app's package, so it counts as not installed.
        view.bind(appAd("com.example.notinstalled", "tag"), activity);
        assertEquals("tag", tagText(view).getText().toString());
        assertEquals(View.VISIBLE, tagText(view).getVisibility());

        // A one-slot array lets the anonymous listener record the ClickInfo it receives.
        final ClickInfo[] got = new ClickInfo[1];
        view.setDownloadListener(new AdWidgetClickListener() {
            @Override
            public void onWidgetClick(View v, ClickInfo clickInfo) {
                got[0] = clickInfo;
            }
        });
        view.performClick();
        assertNotNull(got[0]);
        assertSame(view, got[0].view);
    }

    @Test
    public void otherPhonesAndInstalledAppsHideTheTag() {
        ShadowBuild.setManufacturer("other");
        // Brand is changed too, so neither build field reports vivo.
        ShadowBuild.setBrand("other");
        AdTagView view = new AdTagView(activity);
        view.bind(appAd("com.example.notinstalled", "tag"), activity);
        assertEquals(View.GONE, tagText(view).getVisibility());

        ShadowBuild.setManufacturer("vivo");
        AdTagView installed = new AdTagView(activity);
        // The activity's own package is always installed, so the tag stays hidden even on a vivo
        // build.
        installed.bind(appAd(activity.getPackageName(), "tag"), activity);
        assertEquals(View.GONE, tagText(installed).getVisibility());
    }
}
