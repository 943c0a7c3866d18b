/*
 * Callbacks for click, long-click, touch and close on a given view, plus a dismiss call.
 */
package app.listener;

import android.view.MotionEvent;
import android.view.View;

public interface ViewActionListener {
    void onViewClick(View target);

    void onViewLongClick(View target);

    void onViewTouch(View target, MotionEvent event);

    void dismiss();

    void onViewClose(View target);
}
