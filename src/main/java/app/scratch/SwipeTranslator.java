/*
 * Moves a view with a drag and animates it to a resting place when a gesture settles, using
 * settings read from a JSON object. create returns an instance only when "dg" is 1. onDown must
 * run before onMove because it sets startPoint; its first call also fits both ranges to the parent
 * and records the parent size that animateSettle compares against. onMove turns the touch point
 * into a per-axis translation, bounds it with checkOvershoot against dragRange and applies it at
 * once, while animateSettle picks an edge of fadeRange and animates there over duration.
 */
package app.scratch;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewPropertyAnimator;

import org.json.JSONObject;

public class SwipeTranslator
{
    public final int direction;
    public final int slideStart;
    public final int slideEnd;
    public final int duration;
    public final EdgeLimits dragRange;
    public final EdgeLimits fadeRange;
    public PointF startPoint;
    public boolean started;

    public int parentWidth = 0;
    public int parentHeight = 0;

    public SwipeTranslator(final JSONObject json)
    {
        super();

        direction = json.optInt("dd", 0);
        dragRange = new EdgeLimits(json.optJSONArray("da"), true);
        slideStart = json.optInt("ads", 0);
        slideEnd = json.optInt("adf", 0);
        fadeRange = new EdgeLimits(json.optJSONArray("aa"), false);
        final int time = json.optInt("at");
        // A missing or negative "at" gives a duration of zero, so settling then jumps instead of
        // animating.
        this.duration = time > 0 ? time : 0;
    }

    public static SwipeTranslator create(final JSONObject json)
    {
        final int value = json.optInt("dg");
        final boolean valid =  (value == 1);

        return valid ? new SwipeTranslator(json) : null;
    }

    /**
     * Returns the offset clamped to dragRange on that axis, or null when the view already rests on
     * the boundary being passed, so no repeat animation is issued; e.g. with a left limit of -100,
     * a value of -150 gives -100 if the current translation is -40, but null if it is already
     * -100.
     */
    public final Float checkOvershoot(final View element, Float value, final boolean axisX)
    {
        if(value == null) { return null; }

        final float min = axisX ? dragRange.getLeft() : dragRange.getTop();
        final float max = axisX ? dragRange.getRight() : dragRange.getBottom();
        final float current = axisX ? element.getTranslationX() : element.getTranslationY();

        if(value < min)
        {
            value = current != min ? min : null;
        }
        else if(value > max)
        {
            value = current != max ? max : null;
        }

        return value;
    }

    /**
     * Only fills in an axis that has no target: a non-null value comes back unchanged, otherwise a
     * current translation outside fadeRange is pulled to the nearest edge and one inside stays
     * null.
     */
    public final Float clampTranslation(final View element, Float value, final boolean axisX)
    {
        if(value != null) { return value; }

        final float current = axisX ? element.getTranslationX() : element.getTranslationY();
        final float min = axisX ? fadeRange.getLeft() : fadeRange.getTop();
        final float max = axisX ? fadeRange.getRight() : fadeRange.getBottom();

        if(current < min)
        {
            value = min;
        }
        else if(current > max)
        {
            value = max;
        }

        return value;
    }

    /**
     * @param axisX : true selects the slideStart mode, false the slideEnd mode
     */
    public void animateSettle(final boolean axisX, final View element)
    {
        int d = axisX ? slideStart : slideEnd;

        // A mode of 0 means this kind of settle is not configured.
        if(d == 0) { return; }

        Float dx = null;
        Float dy = null;

        switch(d)
        {
            //horizontal side nearest to the element's centre
            case 1:
            {
                final float x = element.getTranslationX();

                // Compares the view's on-screen centre with the parent's; e.g. left 300,
                // translation 50 and width 200 give 450, which against a parent width of 800
                // (centre 400) selects the right edge. parentWidth stays 0 until onDown has run.
                dx = (element.getLeft() + x + element.getWidth() / 2f) > parentWidth / 2f ?
                    fadeRange.getRight() : fadeRange.getLeft();

                break;
            }
            //vertical side nearest to the element's centre
            case 2:
            {
                final float y = element.getTranslationY();

                dy = (element.getTop() + y + element.getHeight() / 2f) > parentHeight / 2f ?
                    fadeRange.getBottom() : fadeRange.getTop();

                break;
            }
            // Modes 3 to 6 settle to a fixed edge: top, bottom, left and right.
            case 3:
            {
                dy = fadeRange.getTop();

                break;
            }
            case 4:
            {
                dy = fadeRange.getBottom();

                break;
            }
            case 5:
            {
                dx = fadeRange.getLeft();

                break;
            }
            case 6:
            {
                dx = fadeRange.getRight();

                break;
            }
            //back to the origin
            case 7:
            {
                // Both targets are non-null, so clampTranslation leaves them as 0.
                dx = dy = 0f;

                break;
            }
            default:
            {
                return;
            }
        }

        //an axis without a target is pulled back inside the settle range
        dx = clampTranslation(element, dx, true);
        dy = clampTranslation(element, dy, false);

        final ViewPropertyAnimator animator = element.animate();

        if(dx != null)
        {
            animator.translationX(dx);
        }

        if(dy != null)
        {
            animator.translationY(dy);
        }

        animator.setDuration(duration).start();
    }

    /**
     * startPoint is the touch minus the current translation, so in onMove the new touch minus
     * startPoint is the absolute translation to set; e.g. a touch at 120 with translation 20 gives
     * 100, and moving to 150 sets translation 50.
     */
    public void onDown(final View element, final PointF start)
    {
        //touch point relative to the element's current translation
        this.startPoint = new PointF(start.x - element.getTranslationX(), start.y - element.getTranslationY());

        // Range fitting and the parent size capture run only on the first down for this instance.
        if(this.started) { return; }
        this.started = true;

        this.dragRange.clampToParent(element);
        this.fadeRange.clampToParent(element);

        // The cast assumes the element is attached to a View parent.
        View parent = (View)element.getParent();
        this.parentWidth = parent.getWidth();
        this.parentHeight = parent.getHeight();
    }

    /**
     * fires during translation
     * @param element view being dragged
     * @param distance current touch point
     */
    public void onMove(final View element, final PointF distance)
    {
        Float dx = null;
        Float dy = null;

        switch(direction)
        {
            //both axes
            case 0:
            {
                dx = distance.x - startPoint.x;
                dy = distance.y - startPoint.y;

                break;
            }
            case 1:
            {
                dx = distance.x - startPoint.x;

                break;
            }
            case 2:
            {
                dy = distance.y - startPoint.y;

                break;
            }
            //translation limited to one side of the origin
            case 3:
            {
                // Modes 3 to 6 keep only one side of the origin: 3 up (negative y), 4 down, 5
                // left, 6 right.
                dy = Math.min(distance.y - startPoint.y, 0f);

                break;
            }
            case 4:
            {
                dy = Math.max(distance.y - startPoint.y, 0f);

                break;
            }
            case 5:
            {
                dx = Math.min(distance.x - startPoint.x, 0f);

                break;
            }
            case 6:
            {
                dx = Math.max(distance.x - startPoint.x, 0f);

                break;
            }
            default:
            {
                // An unknown direction ignores the move.
                return;
            }
        }

        //clamp to the drag range; skip an axis already resting on its boundary
        dx = checkOvershoot(element, dx, true);
        dy = checkOvershoot(element, dy, false);

        //if no movement avoid
        if(dx == null && dy == null) { return; }

        final ViewPropertyAnimator animator = element.animate();

        if(dx != null)
        {
            animator.translationX(dx);
        }

        if(dy != null)
        {
            animator.translationY(dy);
        }

        // Zero duration applies the translation at once so the view tracks the finger.
        animator.setDuration(0).start();
    }
}
