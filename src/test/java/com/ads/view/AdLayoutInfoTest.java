/*
 * Fills an AdLayoutBuilder, builds an AdLayoutInfo from it, then changes the builder. This shows
 * that AdLayoutInfo keeps its own copies of the numbers taken at construction and refers to the
 * same View object.
 */
package com.ads.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.Gravity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the native-ad layout spec, AdLayoutInfo copied from an AdLayoutBuilder. */
@RunWith(RobolectricTestRunner.class)
public class AdLayoutInfoTest {

    @Test
    public void copiesEachBuilderValueToItsOwnField() {
        View view = new View(RuntimeEnvironment.getApplication());
        AdLayoutBuilder builder = new AdLayoutBuilder(view);
        // Each field gets a distinct value, so a value copied into the wrong field fails its own
        // assertion.
        builder.width = 300;
        builder.height = 200;
        builder.marginLeft = 1;
        builder.marginTop = 2;
        builder.marginRight = 3;
        builder.marginBottom = 4;
        builder.paddingLeft = 5;
        builder.paddingTop = 6;
        builder.paddingBottom = 7;
        builder.gravity = Gravity.CENTER;

        AdLayoutInfo info = new AdLayoutInfo(builder);
        // Changed after construction, so info.marginLeft must still read 1.
        builder.marginLeft = 99;

        assertEquals(300, info.width);
        assertEquals(200, info.height);
        assertEquals(1, info.marginLeft);
        assertEquals(2, info.marginTop);
        assertEquals(3, info.marginRight);
        assertEquals(4, info.marginBottom);
        assertEquals(5, info.paddingLeft);
        assertEquals(6, info.paddingTop);
        assertEquals(7, info.paddingBottom);
        assertEquals(Gravity.CENTER, info.gravity);
        // The view is shared by reference, not copied.
        assertSame(view, info.view);
    }
}
