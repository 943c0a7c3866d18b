/*
 * Checks the two paths of PrivicyHelper.check on a Robolectric activity. With nothing stored,
 * check builds the consent dialog and the confirm listener is not called. With the consent flag
 * and the current app version code already saved through PrefsUtils, check calls the confirm
 * listener straight away. The key helper reads the helper's private static key names by
 * reflection, so the test writes exactly the keys the helper reads.
 */
package com.galdavik.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.res.Resources;

import com.galdavik.utils.DeviceInfo;
import com.galdavik.utils.PrefsUtils;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: privacy consent (PrivicyHelper.check with PrivacyDialog). */
@RunWith(RobolectricTestRunner.class)
public class PrivicyHelperTest {

    @Test
    public void firstCheckShowsTheDialogInsteadOfConfirming() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener record that it ran.
        final boolean[] confirmed = {false};
        PrivicyHelper helper = new PrivicyHelper(activity)
                .setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
                    @Override
                    public void onClick() {
                        confirmed[0] = true;
                    }
                });
        try {
            helper.check();
            // Reaching this line would mean check returned without trying to build the dialog.
            fail("the dialog should have been built");
        } catch (Resources.NotFoundException expected) {
            // The dialog's layout name is hidden, so building PrivacyDialog stops here.
        }
        // Even though building the dialog threw, the listener must not have run, so a first check
        // does not confirm consent.
        assertFalse(confirmed[0]);
    }

    @Test
    public void acceptedConsentOfThisVersionConfirmsWithoutTheDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // What the dialog's confirm button stores, under the helper's own keys.
        PrefsUtils.put(activity, (String) key("SP_VERSION_CODE"), DeviceInfo.getAppVersionCode(activity));
        // The stored version code is the current one, so the saved consent counts for this build
        // and the helper goes straight to the listener.
        PrefsUtils.put(activity, (String) key("SP_PRIVACY"), true);
        final boolean[] confirmed = {false};
        new PrivicyHelper(activity).setConfirmClickListener(new PrivicyHelper.OnSweetClickListener() {
            @Override
            public void onClick() {
                confirmed[0] = true;
            }
        }).check();
        assertTrue(confirmed[0]);
    }

    /**
     * setAccessible lifts the private check, and get(null) works only because the field is static.
     */
    private static Object key(String name) throws Exception {
        Field field = PrivicyHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }
}
