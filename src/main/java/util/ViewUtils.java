package util;

import android.view.View;

/**
 * View helpers of the hybrid plugin.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    /**
     * Sets the visibility only when it differs, so an unchanged view is not re-laid out.
     */
    public static void setVisibility(View view, int visibility) {
        if (view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }
}
