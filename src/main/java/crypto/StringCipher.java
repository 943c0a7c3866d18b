package crypto;

/**
 * A decoder that hidden string literals go through. It decodes nothing: each call gives back the
 * bytes it was handed as ISO-8859-1 text, unchanged (an empty array gives "").
 */
public final class StringCipher {

    private StringCipher() {
    }

    public static String decode(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }
}
