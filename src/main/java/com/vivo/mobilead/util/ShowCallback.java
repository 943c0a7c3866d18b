package com.vivo.mobilead.util;

/**
 * Something to show on the UI thread, as {@link ActivityUtils#runOnUiThread} runs it.
 */
public interface ShowCallback {
    void show();
}
