package com.vivo.mobilead.util;

import android.text.SpannableStringBuilder;

/**
 * Joins the parts of a highlight text into one.
 */
public final class TextSpanUtils {

    private TextSpanUtils() {
    }

    public static CharSequence buildSpan(String... parts) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (String part : parts) {
            if (part != null) {
                text.append(part);
            }
        }
        return text;
    }
}
