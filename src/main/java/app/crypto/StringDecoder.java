package app.crypto;

import java.nio.charset.StandardCharsets;

/**
 * The decoder that the code's hidden string literals go through. The project holds neither the
 * hidden text nor its key, so every call gives back the bytes it was handed as ISO-8859-1 text,
 * unchanged (an empty array gives ""); nothing is decoded or decrypted here.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return new String(data, StandardCharsets.ISO_8859_1);
    }

    public static String decodeAndDecrypt(byte[] data, int key) {
        return decode(data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return decode(data, key);
    }

    public static String decrypt(byte[] data, int key) {
        return decode(data, key);
    }
}
