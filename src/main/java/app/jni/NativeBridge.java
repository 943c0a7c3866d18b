/*
 * Runs native initialisation and decodes encodedKey once, when the class is first loaded, and
 * declares three native methods that each take a Context. cacheTime starts at -1 and cacheValue
 * starts empty; nothing in this class changes them.
 */
package app.jni;

import app.crypto.StringDecoder2;

import android.content.Context;
import android.support.util.wnVv;

public class NativeBridge {
    public static final String encodedKey;
    public static long cacheTime = -1;
    public static String cacheValue = "";

    static {
        // Native initialisation must run before the string is decoded
        wnVv.classes2Init0(294);
        encodedKey = StringDecoder2.decodeAndDecrypt(new byte[]{100, 66, 116, 47, 67, 109, 89, 68, 86, 105, 74, 76, 74, 49, 81, 61, 10}, 57);
    }

    public static native boolean OooooOO(Context context);

    public static native long O0O0Ooo(Context context);

    public static native void ooO0O0OO(Context context);

}
