package ad.widget;

import android.view.MotionEvent;

/**
 * Handed the touch events of an ad view.
 */
public interface TouchHandler {
    void O0O0Ooo(MotionEvent event);
}
