/*
 * Gesture handler that draws nothing and applies no distance gate. On touch down, swipe move and
 * swipe end it writes the current MotionEvent and View into the shared ScratchContext parameters,
 * replacing the previous pair each time.
 */
package app.scratch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import app.draw.CanvasLayer;

import org.json.JSONException;

/**
 * Simple gesture handler that stores the current MotionEvent and View
 * in the context parameters 'motionEvent' and 'view'.
 */
public class EventReporter implements SwipeHandler {

    public final ScratchContext config;

    public EventReporter(ScratchContext config) {
        this.config = config;
    }

    @Override
    public CanvasLayer getListener() {
        // No drawing layer comes with this handler.
        return null;
    }

    @Override
    public ScratchContext getConfig() {
        return this.config;
    }

    @Override
    public Boolean onTouchDown(View view, MotionEvent event, PointF pos) {
        reportEvent(view, event);
        return Boolean.FALSE;
    }

    @Override
    public Boolean onSwipeStart(View view, MotionEvent event, PointF pos, PointF delta) {
        return null;
    }

    @Override
    public Boolean onSwipeMove(View view, MotionEvent event, PointF pos, PointF delta) {
        reportEvent(view, event);
        return Boolean.FALSE;
    }

    @Override
    public Boolean onSwipeEnd(View view, MotionEvent event, PointF pos, PointF delta) {
        reportEvent(view, event);
        return Boolean.TRUE;
    }

    public final void reportEvent(View view, MotionEvent e) {
        // A JSONException is swallowed, so either entry may keep its earlier value.
        try {
            this.config.params.put("motionEvent", e);
            this.config.params.put("view", view);
        } catch (JSONException ex) {
            // ignored
        }
    }

    @Override
    public boolean hasMinDistance() {
        return false;
    }

    @Override
    public int getMinDistance() {
        return 0;
    }

    @Override
    public boolean hasListeners() {
        return true;
    }

    @Override
    public void reset() {
    }
}
