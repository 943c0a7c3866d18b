// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) TextUtils.
package com.vivo.advv;

public class TextUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
