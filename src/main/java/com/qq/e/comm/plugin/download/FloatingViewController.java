/*
 * Moves a view between its original laid-out position and size and a floating box, and lets the
 * user drag it while it floats. The constructor posts a task that records the origin position and
 * size once the view has been laid out. show() applies margins and animates to targetPoint at
 * width by height through LayoutAnimator, and enables DragTouchListener when that animation ends.
 * hide(), which also runs on click, clears the margins, disables dragging and animates back to the
 * recorded origin. The animator listeners move state through its four values, and dockToEdge()
 * locks dragging and slides the view off the nearer side of the parent.
 */
package com.qq.e.comm.plugin.download;

import app.res.ThemeValues;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewPropertyAnimator;

public class FloatingViewController implements View.OnClickListener {
    /**
     * Milliseconds, as used by ViewPropertyAnimator and ValueAnimator; the same value drives both
     * the position and the size animations, so they finish together.
     */
    private static final long ANIMATION_DURATION = 300;
    public final View targetView;
    public final LayoutAnimator animator;
    /**
     * Stays (0,0) until the posted task in the constructor runs, as viewWidth and viewHeight stay
     * 0; a hide animation started before then would go to that point at zero size.
     */
    public Point originPoint = new Point(0, 0);
    /**
     * Applied on all four sides while shown; DragTouchListener reads these margins back to keep
     * the view inside the parent after a drag.
     */
    public int margin = ThemeValues.dpToPx(6.0);
    public int viewWidth;
    public int viewHeight;
    // 0 = hidden, 1 = showing, 2 = shown, 3 = hiding
    public int state;
    public final DragTouchListener touchListener;
    public int width;
    public int height;
    /**
     * Passed to View.setX/setY through the animator, so it is in the parent's coordinates; setSize
     * and setTargetPoint only store values, which show() reads when its posted task runs.
     */
    public Point targetPoint;
    public FloatingCallback callback;

    public FloatingViewController(View view) {
        this.targetView = view;
        this.animator = new LayoutAnimator(view);
        this.touchListener = new DragTouchListener(view);
        this.width = 300;
        this.height = 300;
        this.targetPoint = new Point(0, 0);
        // Posted rather than read now because getX, getWidth and getHeight can still be 0 before
        // the first layout pass; the task runs later on the view's message queue.
        view.post(new Runnable() {
            public void run() {
                FloatingViewController.this.originPoint = new Point((int) FloatingViewController.this.targetView.getX(), (int) FloatingViewController.this.targetView.getY());
                FloatingViewController.this.viewWidth = FloatingViewController.this.targetView.getWidth();
                FloatingViewController.this.viewHeight = FloatingViewController.this.targetView.getHeight();
            }
        });
        // A click reaches this listener only when the touch was not a drag, because
        // DragTouchListener returns false on ACTION_UP unless it was dragging, leaving the view's
        // own click handling in place.
        view.setOnClickListener(this);
    }

    public FloatingViewController setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public FloatingViewController setTargetPoint(Point point) {
        this.targetPoint = point;
        return this;
    }

    public void setCallback(FloatingCallback floatingCallback) {
        this.callback = floatingCallback;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Locks dragging for good, since nothing in this class clears locked; the slide target
     * defaults to -width, which puts the view fully past the parent's left edge.
     */
    public void dockToEdge() {
        this.touchListener.locked = true;
        int targetX = -this.width;
        ViewParent parent = this.targetView.getParent();
        if (parent != null) {
            View view = (View) parent;
            // Compares the floating box's centre with the parent's centre, using the configured
            // width rather than the view's measured width; with a parent 1080 wide and width 300,
            // x=500 gives 650 > 540 so the view goes to x=1080, while x=200 gives 350 and it goes
            // to -300.
            if ((((float) this.width) * 1.0f) / 2.0f + this.targetView.getX() > (1.0f * ((float) view.getWidth())) / 2.0f) {
                targetX = view.getWidth();
            }
        }
        // Animates only when fully shown; in any other state the duration is 0, so the move is
        // immediate but onDocked is still delivered when it ends.
        LayoutAnimator.startMoveToX(this.animator, targetX, getState() == 2 ? ANIMATION_DURATION : 0, this.callback);
    }

    /**
     * Counts a hide in progress as hidden, so a second hide() during the animation is ignored; the
     * initial state 0 also makes the first hide() a no-op.
     */
    public boolean isHidden() {
        return getState() == 0 || getState() == 3;
    }

    /**
     * Counts a show in progress as shown; state changes only when the animation starts inside the
     * posted task, not when show() is called.
     */
    public boolean isShown() {
        return getState() == 2 || getState() == 1;
    }

    /**
     * onHideStart fires at once, before the posted task changes layout or state.
     */
    public final void hide() {
        if (!isHidden()) {
            FloatingCallback floatingCallback = this.callback;
            if (floatingCallback != null) {
                floatingCallback.onHideStart();
            }
            this.targetView.post(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams layoutParams = FloatingViewController.this.targetView.getLayoutParams();
                    // Zeroing the margins returns the view to its original layout offsets before
                    // it shrinks back to the origin box.
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(0, 0, 0, 0);
                    }
                    // Dragging is turned off before the return animation so a touch cannot move
                    // the view while it travels home.
                    FloatingViewController.this.touchListener.setEnabled(false);
                    FloatingViewController.this.targetView.setLayoutParams(layoutParams);
                    // The state callbacks come from the height animator, and LayoutAnimator
                    // forwards a cancel as an end, so state reaches 0 even if that animator is
                    // cancelled.
                    FloatingViewController.this.animator.animateTo(FloatingViewController.this.originPoint.x, FloatingViewController.this.originPoint.y, FloatingViewController.this.viewWidth, FloatingViewController.this.viewHeight, ANIMATION_DURATION, new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            FloatingViewController.this.state = 0;
                        }

                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            FloatingViewController.this.state = 3;
                        }
                    });
                }
            });
        }
    }

    public void show() {
        if (!isShown()) {
            this.targetView.post(new Runnable() {
                public void run() {
                    ViewGroup.LayoutParams layoutParams = FloatingViewController.this.targetView.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(FloatingViewController.this.margin, FloatingViewController.this.margin, FloatingViewController.this.margin, FloatingViewController.this.margin);
                    }
                    FloatingViewController.this.targetView.setLayoutParams(layoutParams);
                    // The margins set just above take part in the final position, and
                    // DragTouchListener later reads them for its bounds check.
                    FloatingViewController.this.animator.animateTo(FloatingViewController.this.targetPoint.x, FloatingViewController.this.targetPoint.y, FloatingViewController.this.width, FloatingViewController.this.height, FloatingViewController.ANIMATION_DURATION, new AnimatorListenerAdapter() {
                        public void onAnimationEnd(Animator animator) {
                            super.onAnimationEnd(animator);
                            FloatingViewController.this.state = 2;
                            // Dragging becomes possible only once the view has reached its
                            // floating box, including after a cancelled animation.
                            FloatingViewController.this.touchListener.setEnabled(true);
                        }

                        public void onAnimationStart(Animator animator) {
                            super.onAnimationStart(animator);
                            FloatingViewController.this.state = 1;
                        }
                    });
                }
            });
        }
    }

    public void onClick(View view) {
        hide();
    }

    /**
     * Moves the view with its ViewPropertyAnimator and resizes it with two ValueAnimators that
     * write the width and height into its layout params.
     */
    public static class LayoutAnimator {
        public final View view;

        public LayoutAnimator(View view) {
            this.view = view;
        }

        /**
         * Delegates directly to moveToX on the given instance.
         */
        public static void startMoveToX(LayoutAnimator layoutAnimator, int x, long duration, FloatingCallback floatingCallback) {
            layoutAnimator.moveToX(x, duration, floatingCallback);
        }

        public final void moveToX(int x, long duration, final FloatingCallback floatingCallback) {
            ViewPropertyAnimator moveAnimator = this.view.animate().x((float) x);
            moveAnimator.setDuration(duration);
            // view.animate() returns the view's single ViewPropertyAnimator, so this listener
            // replaces any listener set by an earlier move.
            moveAnimator.setListener(new AnimatorListenerAdapter() {
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (floatingCallback != null) {
                        floatingCallback.onDocked();
                    }
                }
            });
            moveAnimator.start();
        }

        public void animateTo(int x, int y, int width, int height, long duration, final Animator.AnimatorListener animatorListener) {
            ViewPropertyAnimator moveAnimator = this.view.animate().x((float) x);
            moveAnimator.y((float) y);
            // Clears any onDocked listener left by moveToX, so a later position animation does not
            // report a dock.
            moveAnimator.setListener((Animator.AnimatorListener) null);
            // A negative duration skips setDuration, leaving whatever duration each animator
            // already has.
            if (duration >= 0) {
                moveAnimator.setDuration(duration);
            }
            moveAnimator.start();
            // Starts from the current measured width, so an interrupted animation continues from
            // where the view is rather than jumping.
            ValueAnimator widthAnimator = ValueAnimator.ofInt(new int[]{this.view.getWidth(), width});
            widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                // The cast requires the view's layout params to be MarginLayoutParams and happens
                // when this listener is created; the params object is fetched once and reused for
                // every frame.
                private final ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) LayoutAnimator.this.view.getLayoutParams());

                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    this.params.width = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    LayoutAnimator.this.view.setLayoutParams(this.params);
                }
            });
            if (duration >= 0) {
                widthAnimator.setDuration(duration);
            }
            widthAnimator.start();
            ValueAnimator heightAnimator = ValueAnimator.ofInt(new int[]{this.view.getHeight(), height});
            heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                private final ViewGroup.MarginLayoutParams params = ((ViewGroup.MarginLayoutParams) LayoutAnimator.this.view.getLayoutParams());

                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    this.params.height = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    LayoutAnimator.this.view.setLayoutParams(this.params);
                }
            });
            if (duration >= 0) {
                heightAnimator.setDuration(duration);
            }
            // Only this animator reports to the caller's listener; the width and position
            // animators use the same duration, so its end marks the end of the whole change.
            heightAnimator.addListener(new AnimatorListenerAdapter() {
                public void onAnimationCancel(Animator animator) {
                    super.onAnimationCancel(animator);
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(animator);
                    }
                }

                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    if (animatorListener != null) {
                        animatorListener.onAnimationEnd(animator);
                    }
                }

                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    if (animatorListener != null) {
                        animatorListener.onAnimationStart(animator);
                    }
                }
            });
            heightAnimator.start();
        }
    }

    /**
     * Moves the view by translation while the finger moves past the touch slop, then on release
     * shifts it back inside the parent's bounds less its margins; the controller sets enabled, and
     * dockToEdge sets locked.
     */
    public static class DragTouchListener implements View.OnTouchListener {
        public final View view;
        public final int touchSlop;
        public float lastX;
        public float lastY;
        public boolean dragging;
        public boolean enabled;
        public boolean locked;

        public DragTouchListener(View view) {
            this.view = view;
            // Movement must reach this many pixels from the down point before it counts as a drag.
            this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
            // Registers itself on the view, replacing any touch listener set earlier.
            view.setOnTouchListener(this);
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean onTouch(View touchedView, MotionEvent motionEvent) {
            ViewPropertyAnimator viewPropertyAnimator;
            if (this.locked) {
                return false;
            }
            if (motionEvent != null && this.enabled) {
                ViewParent parent = this.view.getParent();
                if (parent == null) {
                    return false;
                }
                int actionMasked = motionEvent.getActionMasked();
                // MotionEvent action values: 0 is DOWN, 1 is UP, 2 is MOVE and 3 is CANCEL; UP,
                // CANCEL and a MOVE below the slop all fall through to the release code below.
                if (actionMasked != 0) {
                    if (actionMasked != 1) {
                        if (actionMasked != 2) {
                            if (actionMasked != 3) {
                                return false;
                            }
                        } else {
                            // Stops a scrolling parent from taking over the gesture once the
                            // finger moves.
                            parent.requestDisallowInterceptTouchEvent(true);
                            // Coordinates are local to the view and lastX/lastY are never updated
                            // during the drag: a grab at local x=50 that moves to 60 translates
                            // the view by 10, which brings the finger back to local 50.
                            float x = motionEvent.getX();
                            float y = motionEvent.getY();
                            // Uses straight-line distance; with a slop of 16, a move of (10,10) is
                            // about 14.1, so it is not yet a drag and the event falls through to
                            // return false.
                            if (this.dragging || ((double) this.touchSlop) <= Math.sqrt(Math.pow((double) (x - this.lastX), 2.0d) + Math.pow((double) (y - this.lastY), 2.0d))) {
                                this.dragging = true;
                                viewPropertyAnimator = this.view.animate().translationXBy(x - this.lastX).translationYBy(y - this.lastY).setDuration(0);
                                viewPropertyAnimator.start();
                                return true;
                            }
                        }
                    }
                    // Drag finished: move the view back inside the parent, respecting its margins
                    if (!this.dragging) {
                        return false;
                    }
                    // Reset so the next gesture has to pass the slop check again.
                    this.dragging = false;
                    ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
                    int leftMargin = 0;
                    int topMargin;
                    int rightMargin;
                    int bottomMargin;
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                        leftMargin = marginLayoutParams.leftMargin;
                        topMargin = marginLayoutParams.topMargin;
                        rightMargin = marginLayoutParams.rightMargin;
                        bottomMargin = marginLayoutParams.bottomMargin;
                    } else {
                        bottomMargin = 0;
                        topMargin = 0;
                        rightMargin = 0;
                    }
                    ViewGroup viewGroup = (ViewGroup) parent;
                    int width = viewGroup.getWidth();
                    int height = viewGroup.getHeight();
                    float offsetY = 0.0f;
                    // getX includes the translation, so the clamp uses the view's visible
                    // position; in a parent 1080 wide, a view 300 wide at x=900 with rightMargin
                    // 18 gives 900+300+18=1218 > 1080, so offsetX is -138 and the view ends at
                    // x=762.
                    float offsetX = this.view.getX() < ((float) leftMargin) ? ((float) leftMargin) - this.view.getX() : this.view.getX() + ((float) this.view.getWidth()) + ((float) rightMargin) > ((float) width) ? ((float) width) - (this.view.getX() + ((float) this.view.getWidth()) + ((float) rightMargin)) : 0.0f;
                    if (this.view.getY() < ((float) topMargin)) {
                        offsetY = ((float) topMargin) - this.view.getY();
                    } else if (this.view.getY() + ((float) this.view.getHeight()) + ((float) bottomMargin) > ((float) height)) {
                        offsetY = ((float) height) - (this.view.getY() + ((float) this.view.getHeight()) + ((float) bottomMargin));
                    }
                    // No duration is set here, so the view's ViewPropertyAnimator keeps its last
                    // duration, which is 0 after a drag move.
                    viewPropertyAnimator = this.view.animate().translationXBy(offsetX).translationYBy(offsetY);
                    viewPropertyAnimator.start();
                    return true;
                }
                // Only DOWN reaches this point; it records the grab point and returns false so the
                // view still receives the event for click handling.
                this.lastX = motionEvent.getX();
                this.lastY = motionEvent.getY();
            }
            return false;
        }
    }

    /**
     * onDocked fires when a dockToEdge slide ends, and onHideStart fires synchronously at the
     * start of hide().
     */
    public interface FloatingCallback {
        void onDocked();

        void onHideStart();
    }
}
