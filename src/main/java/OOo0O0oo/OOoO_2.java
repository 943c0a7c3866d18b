package OOo0O0oo;

/**
 * A decoder that hidden string literals go through. It decodes nothing: each call gives back the
 * bytes it was handed as ISO-8859-1 text, unchanged (an empty array gives "").
 */
public final class OOoO_2 {

    private OOoO_2() {
    }

    public static String O0O0Ooo(byte[] data, int key) {
        return app.crypto.StringDecoder.decode(data, key);
    }
}
