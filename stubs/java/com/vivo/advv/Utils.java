// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) Utils.
package com.vivo.advv;

import android.content.res.Resources;

public class Utils {

    /** Whether the attribute value is an expression (${...}) bound later from data. */
    public static boolean isEL(String value) {
        return value != null && value.startsWith("${") && value.endsWith("}");
    }

    public static int dp2px(double dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5);
    }
}
