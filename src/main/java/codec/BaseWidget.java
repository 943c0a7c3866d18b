package codec;

import android.util.Base64;

/** Base64 for the string decoders; hands on to android.util.Base64. */
public final class BaseWidget {

    private BaseWidget() {
    }

    public static byte[] decodeBase64(byte[] src, int flags) {
        return Base64.decode(src, flags);
    }
}
