/*
 * Reads the identifier from a content provider: queries a decoded URI and returns a decoded
 * column's value from the first row, or an empty string when there is no resolver, cursor or row.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class UriIdProvider extends IdProvider {
    private Context context;

    public UriIdProvider(Context context) {
        this.context = context;
    }

    @Override
    public final String getIdentifier() {
        String id = "";
        final Uri uri = Uri.parse(StringDecoder.decodeAndDecrypt(new byte[]{}, 86));
        final ContentResolver resolver = this.context.getContentResolver();
        if (resolver == null) {
            return id;
        }
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                id = cursor.getString(cursor.getColumnIndex(StringDecoder.decodeAndDecrypt(new byte[]{}, 63)));
            }
            // The cursor is closed on both the found and the empty-row paths before returning.
            cursor.close();
            return id;
        }
        return id;
    }
}
