package com.vivo.mobilead.util;

import android.text.TextUtils;

/**
 * Picks the text to show from several candidates.
 */
public final class TextResolver {

    private TextResolver() {
    }

    /** The first candidate that is not empty, or "". */
    public static String resolve(String... candidates) {
        for (String candidate : candidates) {
            if (!TextUtils.isEmpty(candidate)) {
                return candidate;
            }
        }
        return "";
    }
}
