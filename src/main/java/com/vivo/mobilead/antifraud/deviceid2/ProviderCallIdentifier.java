/*
 * Fetches an identifier by acquiring a client for a fixed provider URI and invoking a named
 * provider call. The returned Bundle carries a status code and the identifier string. A missing
 * provider, a null bundle, a non-zero status or an exception yields an empty string.
 */
package com.vivo.mobilead.antifraud.deviceid2;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;

public final class ProviderCallIdentifier extends BleAdvertiseCallback {
    private final Context context;

    public ProviderCallIdentifier(Context context) {
        this.context = context;
    }

    // Calls a content provider method; a result code of 0 means the identifier is present.
    @Override // com.vivo.mobilead.antifraud.cellinfo.deviceid2.BleAdvertiseCallback
    public final String loadIdentifier() {
        String str = "";
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, 217));
        try {
            int i = Build.VERSION.SDK_INT;
            BaseBundle bundle = null;
            ContentProviderClient client = this.context.getContentResolver().acquireContentProviderClient(uri);
            if (client != null) {
                bundle = client.call(StringDecoder2.decode(new byte[]{}, 75), null, null);
                // From API 24, close replaces the older release for freeing the client, so SDK_INT
                // picks which one to call.
                if (i >= 24) {
                    client.close();
                } else {
                    client.release();
                }
            }
            if (bundle == null) {
                return "";
            }
            // A missing status key reads as -1 and counts as failure. For example, code 0 reads
            // the string, while code 1 leaves "".
            if (bundle.getInt(StringDecoder2.decode(new byte[]{}, 16), -1) == 0) {
                str = bundle.getString(StringDecoder.decode(new byte[]{}, 229));
            }
            return str;
        } catch (Exception ignored) {
            return "";
        }
    }
}
