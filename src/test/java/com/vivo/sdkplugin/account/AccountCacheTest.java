/*
 * Checks AccountCache lookups by package name, the choice of id on AccountRecord, and DataMasker's
 * masking of a string.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Account cache and records of the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class AccountCacheTest {

    @Test
    public void registeredAccountIsFoundForItsPackage() {
        Application app = RuntimeEnvironment.getApplication();
        AccountCache cache = AccountCache.getInstance();
        // The singleton receives the application before anything is registered.
        cache.init(app);
        AccountRecord record = new AccountRecord();
        record.setOpenId("open-1");

        // The record is registered under the test app's package, with the third argument left
        // null.
        cache.register(app.getPackageName(), record, null);

        // The lookup hands back the very record object that was registered.
        assertSame(record, cache.getAccountForPackage(app.getPackageName()));
        // A package with no registration gives null.
        assertNull(cache.getAccountForPackage("other.package"));
    }

    @Test
    public void preferredIdIsTheUserIdWhenThereIsOne() {
        AccountRecord record = new AccountRecord();
        record.setOpenId("open-1");
        assertEquals("open-1", record.getPreferredId());
        record.setUserId("user-1");
        // Once a user id is set it wins over the open id; until then the open id is used.
        assertEquals("user-1", record.getPreferredId());
    }

    @Test
    public void maskKeepsOnlyTheEndsOfAName() {
        // Null masks to an empty string instead of failing.
        assertEquals("", DataMasker.mask(null));
        String masked = DataMasker.mask("abcdefgh");
        // For "abcdefgh" the first four characters survive and "efg" does not appear.
        assertEquals("abcd", masked.substring(0, 4));
        assertFalse(masked.contains("efg"));
    }
}
