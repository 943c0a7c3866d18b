/*
 * Turns content-change notifications into refresh requests: each change posts the stored mode and
 * key to the manager's worker queue, or logs an error if no manager was given.
 */
package com.vivo.mobilead.provider;

import app.crypto.StringDecoder;

import android.database.ContentObserver;

public class ConfigObserver extends ContentObserver {

    private ReportManager manager;
    private int mode;
    private String key;

    public ConfigObserver(ReportManager manager, int mode, String key) {
        // With no handler, onChange runs on the notifying thread.
        super(null);
        this.manager = manager;
        this.mode = mode;
        this.key = key;
    }

    @Override
    public void onChange(boolean selfChange) {
        if (manager != null) {
            manager.postMessage(mode, key);
        } else {
			LogUtil.logError(StringDecoder.decode(new byte[]{}, 248), StringDecoder.decode(new byte[]{}, 134));
        }
    }
}
