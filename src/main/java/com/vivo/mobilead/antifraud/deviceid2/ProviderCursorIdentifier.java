/*
 * Reads an identifier by querying a provider at a fixed URI with one selection argument and taking
 * a named column from the first row. A null cursor, an absent column or any thrown error gives an
 * empty string.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class ProviderCursorIdentifier extends BleAdvertiseCallback {
    private Context context;

    public ProviderCursorIdentifier(Context context) {
        this.context = context;
    }

    // Queries a content provider and reads the identifier from the first row.
    @Override // com.vivo.mobilead.antifraud.cellinfo.deviceid2.BleAdvertiseCallback
    public final String loadIdentifier() {
        try {
            Uri uri = Uri.parse(StringDecoder2.decode(new byte[]{}, 123));
            String str = "";
            Cursor cursor = this.context.getContentResolver().query(uri, null, null, new String[]{StringDecoder.decode(new byte[]{}, 143)}, null);
            if (cursor != null) {
                // The result is not checked. On an empty cursor, getString throws and the catch
                // returns "".
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(StringDecoder.decode(new byte[]{}, 78));
                // getColumnIndex gives -1 for an absent column, which keeps the empty default.
                if (columnIndex >= 0) {
                    str = cursor.getString(columnIndex);
                }
                cursor.close();
            }
            return str;
        } catch (Throwable ignored) {
            return "";
        }
    }
}
