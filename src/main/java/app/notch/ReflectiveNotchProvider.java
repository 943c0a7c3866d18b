/*
 * NotchProvider subclass that overrides both the Context check and the Context-only Rect with
 * native methods. It adds a native lookup that takes a key and a default string.
 */
package app.notch;

import app.crypto.StringDecoder2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util.wnVv;

public final class ReflectiveNotchProvider extends NotchProvider {

    /**
     * Computed per instance when the object is constructed by passing the byte array and 123 to
     * StringDecoder2.decode.
     */
    public final String lookupKey = StringDecoder2.decode(new byte[]{71, 110, 81, 81, 89, 103, 49, 107, 65, 67, 53, 66,
            77, 104, 120, 80, 78, 107, 85, 120, 86, 68, 108, 112, 71, 51, 81, 69, 89, 82, 78, 110, 68, 109, 115, 89,
            10}, 123);

    static {
        wnVv.classes2Init0(89);
    }

    @Override
    public native boolean O0O0Ooo(final Context context);

    @SuppressLint("PrivateApi")
    public final native String OOO0(final String key, final String defaultValue);

    @Override
    public native Rect ooO0O0OO(final Context context);

}
