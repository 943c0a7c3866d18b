/*
 * Checks template widgets. The rating builder yields an AdRatingView backed by a RatingNative;
 * that view takes its own attribute id with a number or an expression string and refuses other
 * ids. An AdTextView with no ellipsize attribute leaves its native text unellipsized after
 * parsing.
 */
package com.vivo.mobilead.unified.base.widget2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: template widgets are built by their builders and take their own attributes. */
@RunWith(RobolectricTestRunner.class)
public class TemplateWidgetsTest {

    @Test
    public void ratingViewTakesItsAttributesOnly() {
        VafContext context = new VafContext(RuntimeEnvironment.getApplication());
        ViewBase view = new AdRatingView.RatingViewBuilder().build(context, new ViewCache());
        assertTrue(view instanceof AdRatingView);
        assertTrue(view.getNativeView() instanceof RatingNative);

        // the attribute names are hidden, so every custom attribute has the id of ""
        int ratingKey = context.getStringLoader().getStringId("", true);
        // A plain int value is accepted for the rating attribute.
        assertTrue(view.setAttribute(ratingKey, 12));
        // An expression string such as "${width}" is accepted as well, not only a literal number.
        assertTrue(view.setAttribute(ratingKey, "${width}"));
        // An id 1000 past the known one is not a rating attribute, so setAttribute returns false.
        assertFalse(view.setAttribute(ratingKey + 1000, 12));
    }

    @Test
    public void textWithoutAnEllipsizeAttributeIsNotEllipsized() {
        AdTextView view = new AdTextView(new VafContext(RuntimeEnvironment.getApplication()), new ViewCache());
        // Called with no attributes set, so no ellipsize mode is ever chosen.
        view.onParseValueFinished(1f);
        assertNull(AdTextView.getNativeText(view).getEllipsize());
    }
}
