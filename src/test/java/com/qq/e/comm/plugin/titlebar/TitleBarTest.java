/*
 * Builds a TitleBar from a HybridADSetting and checks its children. There are five in all, and the
 * title text comes from the setting. The close button and back separator start invisible. The back
 * button is sized from the built-in icon when the named drawable does not exist.
 */
package com.qq.e.comm.plugin.titlebar;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.qq.e.ads.hybrid.HybridADSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The hybrid ad page's title bar. */
@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    @Test
    public void barHoldsBackTitleAndHiddenCloseWithBuiltInIcons() {
        Context context = RuntimeEnvironment.getApplication();
        HybridADSetting setting = new HybridADSetting();
        setting.title = "Ad";
        setting.backButtonImage = "no_such_drawable";
        TitleBar bar = new TitleBar(context, setting);

        assertEquals(5, bar.getChildCount());
        assertEquals("Ad", bar.getTitleView().getText().toString());
        assertEquals(View.INVISIBLE, bar.getCloseButton().getVisibility());
        assertEquals(View.INVISIBLE, bar.getBackSeparator().getVisibility());
        // An unknown icon name falls back to the built-in 88 px icon, scaled by half the density.
        float density = context.getResources().getDisplayMetrics().density;
        // Worked example: at density 2 the width is 88 * 2 / 2 = 88 px. The int cast truncates, so
        // at density 1.5 it is 66.
        assertEquals((int) (88 * density / 2), bar.getBackButton().getLayoutParams().width);
    }
}
