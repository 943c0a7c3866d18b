/*
 * Carries an integer type and a string key for one broadcast event, built either directly or from
 * an Intent's extras.
 */
package com.vivo.mobilead.util.broadcast;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Intent;

public class ActionPayload {
    int type;
    String key;

    public ActionPayload(int type, String key) {
        this.type = type;
        this.key = key;
    }

    /**
     * A null intent leaves type 0 and key null, and missing extras give the same defaults.
     */
    public ActionPayload(Intent intent) {
        if (intent != null) {
            type = intent.getIntExtra(StringDecoder.decodeString(new byte[]{}, 233), 0);
            key = intent.getStringExtra(StringDecoder2.decodeString(new byte[]{}, 89));
        }
    }

    public int getType() {
        return type;
    }

    public String getKey() {
        return key;
    }
}
