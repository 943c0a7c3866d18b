/*
 * Callback interface that receives a MotionEvent through onTouchEvent2.
 */
package app.listener;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent2(MotionEvent motionEvent);
}
