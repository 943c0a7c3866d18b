package com.vivo.mobilead.util;

import android.graphics.Rect;
import android.view.View;

/**
 * Ids for views built in code, and how much of a view is visible.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    /** Whether at least the given percentage of the view's area is visible on screen. */
    public static boolean isVisibleByPercent(View view, int percent) {
        if (view == null || !view.isShown()) {
            return false;
        }
        long total = (long) view.getWidth() * view.getHeight();
        Rect visible = new Rect();
        if (total <= 0 || !view.getGlobalVisibleRect(visible)) {
            return false;
        }
        return (long) visible.width() * visible.height() * 100 >= total * percent;
    }
}
