// Stand-in for the template-view library's (com.vivo.advv, a renamed VirtualView) log helper.
package com.vivo.advv.vaf.virtualview.util;

import android.util.Log;

public class VVLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
