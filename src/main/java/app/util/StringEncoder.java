package app.util;

import android.util.Base64;

import constants.Charsets;

/** Encodes values (such as bid prices) for report URLs: URL-safe Base64 of the UTF-8 text. */
public class StringEncoder {

    /** Thrown for a value that cannot be encoded. */
    public static class EncodeException extends IllegalArgumentException {
        public EncodeException(String message) {
            super(message);
        }
    }

    public static String encode(String value) throws EncodeException {
        if (value == null || value.isEmpty()) {
            throw new EncodeException("nothing to encode");
        }
        return Base64.encodeToString(value.getBytes(Charsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
    }
}
