// Stand-in for the outside helper library com.libExtention (its ActivityHelper.dpToPx only).
package com.libExtention;

import android.content.Context;

public final class ActivityHelper {

    private ActivityHelper() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
