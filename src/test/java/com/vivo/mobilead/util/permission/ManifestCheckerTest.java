/*
 * Checks ManifestChecker against the test application's manifest: an activity class it does not
 * declare is refused with IllegalStateException, and permission lookups report the declared
 * permissions only.
 */
package com.vivo.mobilead.util.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the manifest checks made when the SDK starts.
 */
@RunWith(RobolectricTestRunner.class)
public class ManifestCheckerTest {

    @Test(expected = IllegalStateException.class)
    public void missingActivityIsRefused() {
        // "x.Missing" is declared nowhere, so the check throws instead of returning.
        ManifestChecker.checkActivity(RuntimeEnvironment.getApplication(), "x.Missing");
    }

    @Test
    public void permissionsAreLookedUpInTheManifest() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(ManifestChecker.hasPermission("android.permission.INTERNET", context));
        // INTERNET is expected to be present and CAMERA absent in the test app's manifest.
        assertFalse(ManifestChecker.hasPermission("android.permission.CAMERA", context));
    }
}
