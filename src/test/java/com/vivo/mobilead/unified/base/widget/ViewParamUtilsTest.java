/*
 * Pins ViewParamUtils values: the express size pair for three model numbers, dp conversion with no
 * context, and the width scale of the default express width on a known screen.
 */
package com.vivo.mobilead.unified.base.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.unified.base.AdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job: template parameter utilities (express sizes, dp without a template context, width scale). */
@RunWith(RobolectricTestRunner.class)
public class ViewParamUtilsTest {

    @Test
    public void expressSizesByModel() {
        assertArrayEquals(new int[]{131, 292}, ViewParamUtils.getNativeExpressSize(7));
        assertArrayEquals(new int[]{240, 210}, ViewParamUtils.getNativeExpressSize(0));
        assertArrayEquals(new int[]{240, 100}, ViewParamUtils.getNativeExpressSize(3));
        // With a null context 3.7 comes back as 3, so the fraction is dropped rather than rounded
        // up to 4.
        assertEquals(3, ViewParamUtils.dpToPx(null, 3.7));
    }

    @Test
    @Config(qualifiers = "w400dp-h800dp")
    public void defaultExpressWidthIsAShareOfTheScreen() {
        float scale = ViewParamUtils.getWidthScale(new AdParams(), RuntimeEnvironment.getApplication(), 7);
        // The expected scale is 0.9: a default width of 360 on the 400 dp screen, allowed to
        // differ by 0.01.
        assertEquals(360f / 400f, scale, 0.01f);
    }
}
