/*
 * Builds a DislikeDialog for an ad whose status is already disliked and checks that show only
 * posts a toast. The toast text is empty, no dialog is shown, and the dislike listener is not
 * called. The ad is given one dislike reason, so the disliked flag is the only thing keeping the
 * dialog from showing.
 */
package com.vivo.ad.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Looper;

import com.vivo.ad.model.AdItem;
import com.vivo.ad.model.AdItem2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** Job: the dislike dialog; an ad that is already disliked only gets the feedback toast. */
@RunWith(RobolectricTestRunner.class)
public class DislikeDialogTest {

    @Test
    public void dislikedAdOnlyShowsTheToast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final ArrayList<AdItem> reasons = new ArrayList<>();
        reasons.add(new AdItem());
        // getDislikeItems is overridden to return the one-item reasons list.
        AdItem2 ad = new AdItem2() {
            @Override
            public ArrayList<AdItem> getDislikeItems() {
                return reasons;
            }
        };
        // Marking the ad disliked before show is what sends show down the toast-only path.
        ad.getStatus().setDisliked(true);
        final String[] disliked = new String[1];

        new DislikeDialog.Builder(activity).setAdData(ad).setAdId("id").setDislikeListener(new DislikeDialog.DislikeListener() {
            @Override
            public void onDislike(String reason) {
                disliked[0] = reason;
            }
        }).show();
        // Idling the main looper runs anything show posted, so the checks below see its final
        // result.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        // The listener never ran, so an ad already disliked is not reported again.
        assertNull(disliked[0]);
    }
}
