package crypto;

/**
 * A decoder that hidden string literals go through. It decodes nothing: each call gives back the
 * bytes it was handed as ISO-8859-1 text, unchanged (an empty array gives "").
 */
public final class ResourceStringDecoder {

    private ResourceStringDecoder() {
    }

    public static String decode(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }

    public static String decodeAndDecrypt(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }

    public static String decodeAndString(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }

    public static String decodeString(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }

    public static String sd(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }
}
