/*
 * Forwards each view query to gdtadv with a numeric selector, a constant 1 and the caller's
 * arguments, and returns its float, boolean or Pair result unchanged.
 */
package app.util;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import yaq.gdtadv;

public class ViewResultProxy {
    public static float getViewFloat(View view) {
        // The selector evaluates to 412. The other methods use 418, 419, 423, 420, 415 and 416, so
        // each method passes a different value.
        return gdtadv.getFresult(309 + 103, 1, view);
    }

    public static boolean isViewShown(Context context, View view, int mode) {
        return gdtadv.getZresult(312 + 106, 1, context, view, mode);
    }

    public static boolean checkViewState(Context context, View view, int mode, boolean flag) {
        return gdtadv.getZresult(314 + 105, 1, context, view, Integer.valueOf(mode), Boolean.valueOf(flag));
    }

    public static boolean isViewReady(View view) {
        return gdtadv.getZresult(425 - +2, 1, view);
    }

    public static boolean checkViewClickable(Context context, View view, int mode, boolean flag) {
        return gdtadv.getZresult(318 + 102, 1, context, view, mode, Boolean.valueOf(flag));
    }

    public static Pair<Boolean, Integer> getViewInfo(View view, int mode) {
        // The raw result is cast to Pair. A non-Pair result throws ClassCastException here, and
        // the element types are not checked.
        return (Pair) gdtadv.getobjresult(332 + 83, 1, view, Integer.valueOf(mode));
    }

    public static Pair<Boolean, Integer> getViewInfoAt(View view, int x, int y) {
        // Unlike getViewInfo, this passes the two coordinates instead of a mode.
        return (Pair) gdtadv.getobjresult(335 + 81, 1, view, x, y);
    }

}
