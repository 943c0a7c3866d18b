/*
 * Small stateless string helpers: lenient float parsing, prefix matching, zero-width-space
 * interleaving, URL-safe Base64 decoding and joining an array with a separator.
 */
package app.util;

import android.text.TextUtils;
import android.util.Base64;

import constants.Charsets;

public class StringUtils {

    public static float parseFloatOr(String value, float defaultValue) {
        try {
            // Any failure, including a null value, returns defaultValue.
            return Float.parseFloat(value);
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static boolean startsWithAny(String value, String[] prefixes) {
        if (TextUtils.isEmpty(value) || prefixes == null) {
            return false;
        }
        for (String prefix : prefixes) {
            // Empty or null prefixes are skipped, so they never match every value.
            if (!TextUtils.isEmpty(prefix) && value.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    public static String insertZeroWidthSpaces(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        final char zeroWidthSpace = 0x200B;
        StringBuilder sb = new StringBuilder();
        char[] chars = value.toCharArray();
        // Each UTF-16 char is followed by U+200B, so "ab" becomes four chars, and a surrogate pair
        // gets a space between its two halves.
        for (char c : chars) {
            sb.append(c);
            sb.append(zeroWidthSpace);
        }
        return sb.toString();
    }

    /**
     * parse base64 string to normal string
     *
     * @return decoded string
     */
    public static String decodeBase64(String encoded) {
        if (TextUtils.isEmpty(encoded)) {
            return "";
        }
        // Decoding uses the URL-safe alphabet, and malformed input throws IllegalArgumentException
        // instead of returning an empty string.
        return new String(Base64.decode(
                encoded.getBytes(Charsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE), Charsets.UTF_8);
    }

    public static String join(String split, String[] array) {
        StringBuffer sb = new StringBuffer();
        if (array != null && array.length > 0) {
            for (int i = 0; i < array.length; i++) {
                // A null separator joins the elements with nothing between them, and null elements
                // append the text null; for example, join(",", {"a","b"}) gives a,b.
                if (split != null && i != 0) {
                    sb.append(split);
                }
                sb.append(array[i]);
            }
        }
        return sb.toString();
    }

}
