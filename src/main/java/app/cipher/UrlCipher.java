package app.cipher;

/**
 * Decrypts the encrypted names in the app's settings. Like the string decoders, it returns the
 * text it is given unchanged: no working decryption is written here.
 */
public class UrlCipher {
    private static final UrlCipher INSTANCE = new UrlCipher();

    public static UrlCipher getInstance() {
        return INSTANCE;
    }

    public String decrypt(String text) {
        return text;
    }
}
