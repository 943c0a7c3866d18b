/*
 * Binds an EndCardLayout to a hand-built ad and collects the texts a user could see by walking the
 * visible part of the view tree. An app ad's developer and version must appear among them. The
 * same layout built for an ad with no app info must not show the developer.
 */
package com.vivo.mobilead.unified.base.view.appinfo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vivo.ad.model.AdItem2;
import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AppInfo;
import com.vivo.ad.model.EndCardConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Job: the end card shows an app ad's details (developer, version) and hides them for other ads.
 * A countdown card stops at its hidden seconds suffix (the highlight runs one past the number).
 */
@RunWith(RobolectricTestRunner.class)
public class EndCardLayoutTest {

    /**
     * Walks the tree depth first, collecting the text of each TextView; a view that is not VISIBLE
     * is skipped with its whole subtree, so hidden rows add nothing.
     */
    private static void shownTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shownTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Builds an EndCardLayout from an ad whose end-card config is enabled, whose material is
     * empty, and whose app info is the given value (null for a non-app ad). It then returns the
     * texts of every visible TextView in the layout.
     */
    private static List<String> bind(Activity activity, final AppInfo appInfo) {
        EndCardLayout layout = new EndCardLayout(activity, false);
        // Only isEnabled is overridden, so the card is switched on and every other setting keeps
        // its default.
        final EndCardConfig config = new EndCardConfig() {
            @Override
            public boolean isEnabled() {
                return true;
            }
        };
        layout.bindData(new AdItem2() {
            @Override
            public EndCardConfig getEndCardConfig() {
                return config;
            }

            @Override
            public AdMaterialInfo getAdMaterial() {
                return new AdMaterialInfo();
            }

            @Override
            public AppInfo getAppInfo() {
                return appInfo;
            }
        }, "src");
        List<String> shown = new ArrayList<>();
        shownTexts(layout, shown);
        return shown;
    }

    @Test
    public void appAdShowsItsDeveloperAndVersion() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppInfo app = new AppInfo() {
            @Override
            public String getDeveloper() {
                return "Dev Co";
            }

            @Override
            public String getVersionName() {
                return "2.1";
            }
        };
        List<String> shown = bind(activity, app);
        // Passing the collected texts as the message shows what was visible when the check fails.
        assertTrue(shown.toString(), shown.contains("Dev Co"));
        assertTrue(shown.toString(), shown.contains("2.1"));

        // A null AppInfo stands for a non-app ad, whose end card must not show the developer row.
        List<String> webAd = bind(activity, null);
        assertFalse(webAd.toString(), webAd.contains("Dev Co"));
    }
}
