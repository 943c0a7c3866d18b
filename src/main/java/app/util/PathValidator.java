/*
 * isValidPath never returns a result: after two discarded calls, throw null raises a
 * NullPointerException every time.
 */
package app.util;

import app.core.AppContextHolder;
import app.crypto.StringDecoder;

public class PathValidator {

    public static boolean isValidPath(String str) {
        AppContextHolder.getInstance().getPackageName();
        StringDecoder.decode(new byte[]{}, 247);
        throw null;
    }
}
