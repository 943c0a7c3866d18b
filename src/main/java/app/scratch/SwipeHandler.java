package app.scratch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.draw.CanvasLayer;

/**
 *  Swipe Handlers:
 *  - decide direction of swipe
 *  - detect minimum swipe distance
 *  - notify listeners of drag behavior
 *  - fire clear action
 * @see SwipeTranslator
 */
public interface SwipeHandler
{
    /**
     * As AbstractSwipeHandler implements these callbacks, each returns TRUE when the gesture
     * counts as a swipe and null otherwise, never FALSE.
     */
    Boolean onTouchDown(View element, MotionEvent event, PointF coords);
    Boolean onSwipeStart(View element, MotionEvent event, PointF start, PointF movement);
    Boolean onSwipeMove(View element, MotionEvent event, PointF start, PointF movement);
    Boolean onSwipeEnd(View element, MotionEvent event, PointF start, PointF movement);

    boolean hasListeners();

    boolean hasMinDistance();
    int getMinDistance();

    /**
     * Re-arms the started state so the minimum-distance rule applies again to the next gesture.
     */
    void reset();

    ScratchContext getConfig();
    CanvasLayer getListener();
}
