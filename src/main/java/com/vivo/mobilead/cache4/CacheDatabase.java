/*
 * Persists cache entries (key, length, etag, last access time) in a SQLite table and reads them
 * back. findByKey queries one row by key and maps it to a CacheEntry with readEntry. touch and
 * store both look the key up first, then insert a new row or update the existing one. toValues
 * builds the row values for those writes. All methods share the helper's database handle, which
 * release closes.
 */
package com.vivo.mobilead.cache4;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Objects;

import com.vivo.mobilead.diskcache.CacheEntry;
import com.vivo.mobilead.diskcache.Preconditions;

class CacheDatabase extends SQLiteOpenHelper implements CacheStore {

    private static final String[] columns = new String[] {};

    public CacheDatabase(Context context) {
        // SQLiteOpenHelper opens the database lazily: the first getReadableDatabase or
        // getWritableDatabase call creates the file and triggers onCreate, with the default cursor
        // factory and schema version 1.
        super(context, ResourceStringDecoder.decode(new byte[]{}, 78), null, 1);
        Preconditions.checkNotNull(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Objects.requireNonNull(db);
        // Runs once, when the database file is first created, so the table exists before any query
        // in findByKey.
        db.execSQL(ResourceStringDecoder.decode(new byte[]{}, 210));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //we only have one version so far
    }

    @Override
    public CacheEntry findByKey(String key) {
        Objects.requireNonNull(key);
        // Declared outside the try so the finally block can close the cursor whether the query
        // succeeds or throws.
        Cursor cursor = null;
        CacheEntry entry = null;
        try {
            SQLiteDatabase db = getReadableDatabase();

            cursor = db.query(ResourceStringDecoder.decode(new byte[]{}, 81), columns, ResourceUtils.decode(new byte[]{}, 39), new String[]{key}, null, null, null);
            // moveToFirst returns false on an empty result, leaving entry null; only the first
            // matching row is ever read.
            if (cursor!=null && cursor.moveToFirst()) {
                entry = readEntry(cursor);
            }
        } catch (Exception e) {
            // Any query or column-lookup exception ends here, so a failure returns null exactly
            // like a missing key.
            ResourceStringDecoder.decode(new byte[]{}, 69);
            e.getMessage();
        } finally {
            if (cursor!=null) {
                cursor.close();
            }
        }
        return entry;
    }

    @Override
    public CacheEntry touch(String key, long lastAccess) {
        // The lookup sits outside the try, so a null key throws NullPointerException to the
        // caller.
        CacheEntry entry = findByKey(key);
        try {
            if (entry == null) {
                // First touch of a key inserts a row with length 0, an empty etag and the given
                // time; entry stays null, so this branch returns null.
                ContentValues values = toValues(new CacheEntry(key, 0L, "", lastAccess));
                getWritableDatabase().insert(ResourceUtils.decode(new byte[]{}, 70), null, values);
            }
            else {
                // Mutates the found entry in memory before writing it, so the returned object
                // carries the new time even if the update then fails.
                entry.lastAccess = lastAccess;
                ContentValues values = toValues(entry);

                SQLiteDatabase db = getWritableDatabase();
                db.update(ResourceUtils.decode(new byte[]{}, 61), values, ResourceUtils.decode(new byte[]{}, 135), new String[]{key});
            }
        } catch (Exception e) {
            // Write failures are swallowed and the looked-up entry is returned as is.
            e.getMessage();
            return entry;
        }
        return entry;
    }

    @Override
    public void store(String key, CacheEntry entry) {
        Preconditions.checkNotNull(key, entry);

        CacheEntry existEntry = findByKey(key);

        if (existEntry!=null) {
            // Keeps the stored access time rather than the caller's, overwriting that field on the
            // passed entry, so re-storing content does not count as an access.
            entry.lastAccess = existEntry.lastAccess;
            ContentValues values = toValues(entry);
            SQLiteDatabase db = getWritableDatabase();
            db.update(ResourceUtils.decode(new byte[]{}, 212), values, ResourceUtils.decode(new byte[]{}, 245), new String[]{key});
        }
        else {
            ContentValues values = toValues(entry);
            // Unlike touch, store catches nothing, so database errors from the insert or update
            // propagate to the caller.
            getWritableDatabase().insert(ResourceStringDecoder.decode(new byte[]{}, 128), null, values);
        }
    }

    @Override
    public void release() {
        // Closes the helper's open database; a later read or write reopens it through
        // getReadableDatabase or getWritableDatabase.
        close();
    }

    private ContentValues toValues(CacheEntry entry) {
        // Maps the four CacheEntry fields to columns, the counterpart of readEntry.
        ContentValues values = new ContentValues();
        values.put(ResourceUtils.decode(new byte[]{}, 9), entry.key);
        values.put(ResourceUtils.decode(new byte[]{}, 253), entry.length);
        values.put(ResourceStringDecoder.decode(new byte[]{}, 69), entry.etag);
        values.put(ResourceStringDecoder.decode(new byte[]{}, 111), entry.lastAccess);
        return values;
    }

    private CacheEntry readEntry(Cursor cursor) {
        // getColumnIndexOrThrow throws if a column is absent, which findByKey's catch turns into a
        // null result.
        String key = cursor.getString(cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 238)));
        long length = cursor.getLong(cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 226)));
        String etag = cursor.getString(cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 76)));
        long lastAccess = cursor.getLong(cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 22)));
        return new CacheEntry(key,length,etag,lastAccess);
    }

}
