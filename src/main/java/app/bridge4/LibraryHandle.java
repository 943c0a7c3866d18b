package app.bridge4;

import android.support.util.wnVv;

/**
 * LibraryHandle: singleton holder whose lookup is implemented in native code.
 */
public class LibraryHandle {

    public static LibraryHandle instance;

    public long nativeHandle = 0L;

    static {
        wnVv.classesInit0(94);
    }

    public static native LibraryHandle getInstance();
}
