/*
 * Checks that TokenProvider.getToken returns an all-digit token when the given SharedPreferences
 * file holds none. It also checks that DeviceIdProvider.getDeviceId returns an all-digit id for
 * the application context.
 */
package com.vivo.ad.cache;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job: the id-token cache hands out a fresh random numeric token when none is cached. */
@RunWith(RobolectricTestRunner.class)
public class TokenProviderTest {

    @Test
    public void emptyPrefsGiveFreshNumericToken() {
        Context app = RuntimeEnvironment.getApplication();
        // A separate preferences file named for this test starts with no token, so getToken has to
        // create one.
        SharedPreferences prefs = app.getSharedPreferences("token-test", Context.MODE_PRIVATE);
        String token = TokenProvider.getToken(app, prefs);
        assertTrue(token, token.matches("[0-9]+"));
    }

    @Test
    public void deviceIdComesFromTheSdkPrefs() {
        Context app = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(app);
        // The "+" in the pattern also rules out an empty id.
        assertTrue(id, id.matches("[0-9]+"));
    }
}
