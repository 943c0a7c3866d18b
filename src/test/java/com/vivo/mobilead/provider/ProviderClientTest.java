/*
 * Registers a stub content provider under the authority test.ids and drives ProviderClient against
 * it. The stub's insert counts rows, query returns no cursor, and every other method does nothing.
 * The test checks that a bulk insert with one first argument reaches the provider row by row,
 * while another first argument returns false. It also checks that a string query against a null
 * cursor yields null.
 */
package com.vivo.mobilead.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

/**
 * Job: the vendor-id provider client writes its statistics rows to a provider. The URI prefixes are
 * hidden, so the caller's selection is the whole URI.
 */
@RunWith(RobolectricTestRunner.class)
public class ProviderClientTest {

    /**
     * Robolectric creates this provider, so the test reaches its state only through the static
     * counter below.
     */
    public static class CountingProvider extends ContentProvider {
        /**
         * Static, so the test can read it without a handle to the instance; it is never reset, so
         * it counts every insert since the class loaded.
         */
        static int rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // ContentProvider's default bulkInsert calls insert once per row, so two rows raise
            // this count to 2.
            rows++;
            return uri;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void bulkInsertReachesTheProvider() {
        Robolectric.setupContentProvider(CountingProvider.class, "test.ids");
        ProviderClient client = new ProviderClient(RuntimeEnvironment.getApplication());
        ContentValues[] rows = {new ContentValues(), new ContentValues()};
        assertTrue(client.bulkInsertData(7, "content://test.ids/stats", rows));
        assertEquals(2, CountingProvider.rows);
        // Same URI and rows, but the first argument 3 instead of 7 makes the client return false.
        assertFalse(client.bulkInsertData(3, "content://test.ids/stats", rows));
        // The provider's query returns null, so queryString has no row to read and gives null.
        assertEquals(null, client.queryString(1, "content://test.ids/ids"));
    }
}
