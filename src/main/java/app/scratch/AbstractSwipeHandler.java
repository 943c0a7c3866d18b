package app.scratch;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;

import app.draw.CanvasLayer;
import app.draw.PathStrokeLayer;

/**
 * swipe detection logic & workflow parent
 */
public abstract class AbstractSwipeHandler implements SwipeHandler
{
    public final ScratchContext config;
    public final int minDistance;

    public final PathStrokeLayer listener;
    public final SwipeTranslator translation;

    public final boolean directional;

    public boolean started;

    public AbstractSwipeHandler(final ScratchContext config)
    {
        this.config = config;

        final JSONObject json = config.params;

        // Null or empty params leave every feature off: not directional, no translator, no stroke
        // layer, no minimum distance.
        if(json != null && json.length() > 0)
        {
            //directional mode
            this.directional = json.optInt("dm") == 1;

            //minimum swipe
            this.minDistance = json.optInt("imnd");

            //if there is a minimum swipe that means that the swipe-required flag is true which
            // means that moves should be ignored until move distance threshold is reached.
            this.started = !hasMinDistance();

            this.translation = SwipeTranslator.create(json);
            // A stroke layer is only parsed when no translator is configured, so at most one of
            // the two is ever set.
            this.listener = this.translation == null ? PathStrokeLayer.parse(json) : null;
        }
        else
        {
            this.directional = false;
            this.translation = null;
            this.listener = null;
            this.minDistance = 0;

            //if there is a minimum swipe that means that the swipe-required flag is true which
            // means that moves should be ignored until move distance threshold is reached.
            this.started = !hasMinDistance();
        }
    }

    /**
     * fire down event to listeners
     * @return always null
     */
    @Override
    public Boolean onTouchDown(final View element, final MotionEvent e, final PointF start)
    {
        if(this.translation != null)
        {
            this.translation.onDown(element, start);
        }

        if(this.listener != null)
        {
            this.listener.onDown(element, e);
        }

        return null;
    }

    /**
     * initialise swipe mode
     * @return TRUE when a swipe is detected, otherwise null
     */
    @Override
    public Boolean onSwipeStart(final View element, final MotionEvent e, final PointF start, final PointF d)
    {
        boolean c = false;

        // Only a handler built with a minimum distance reaches this block, and only on its first
        // call after construction or reset. Without a minimum distance started is already true and
        // this method returns null.
        if(!this.started)
        {
            this.started = true;

            if(directional)
            {
                c = isSwipe(element, e, start, d);
            }
        }

        if(c && this.translation != null)
        {
            this.translation.animateSettle(true, element);
        }

        if(c && this.listener != null)
        {
            this.listener.onClear(element, e);
        }

        return c ? Boolean.TRUE : null;
    }

    /**
     * fire swipe event to SwipeTranslator - during drag
     * @return TRUE when a swipe is detected, otherwise null
     */
    @Override
    public Boolean onSwipeMove(final View element, final MotionEvent e, final PointF start, final PointF d)
    {
        // With a minimum distance, moves before onSwipeStart never count as swipes and only drag
        // or draw.
        boolean c = directional && started;

        if(c)
        {
            c = isSwipe(element, e, start, d);
        }

        // On a detected swipe the translator settles instead of following the finger, and the
        // stroke layer is cleared instead of extended.
        if(translation != null)
        {
            if(c)
            {
                translation.animateSettle(true, element);
            }
            else
            {
                translation.onMove(element, d);
            }
        }

        if(listener != null)
        {
            if(c)
            {
                listener.onClear(element, e);
            }
            else
            {
                listener.onMove(element, e);
            }
        }

        return c ? Boolean.TRUE : null;
    }

    /**
     * swipe detection logic
     * @return true if the movement counts as a swipe
     */
    public abstract boolean isSwipe(final View element, final MotionEvent e, final PointF start, final PointF d);

    /**
     * settle the SwipeTranslator and fire clear to the listener
     * @return TRUE when a swipe is detected, otherwise null
     */
    @Override
    public Boolean onSwipeEnd(final View element, final MotionEvent e, final PointF start, final PointF d)
    {
        // The flag picks the translator's settle mode, slideStart on a swipe and slideEnd
        // otherwise. The stroke layer is cleared on every end, swipe or not.
        final boolean v = (started && isSwipe(element, e, start, d));

        if(translation != null)
        {
            translation.animateSettle(v, element);
        }

        if(listener != null)
        {
            listener.onClear(element, e);
        }

        return v ? Boolean.TRUE : null;
    }

    @Override
    public boolean hasListeners() { return this.directional || this.translation != null || this.listener != null; }

    @Override
    public CanvasLayer getListener() { return this.listener; }

    /**
     * @return true if this handler requires a swipe to be performed before it can trigger a clear
     */
    @Override
    public boolean hasMinDistance() { return this.minDistance > 0; }

    @Override
    public int getMinDistance() { return minDistance > 0 ? minDistance : 0; }

    @Override
    public ScratchContext getConfig() { return this.config; }

    @Override
    public void reset() { this.started = !hasMinDistance(); }
}
