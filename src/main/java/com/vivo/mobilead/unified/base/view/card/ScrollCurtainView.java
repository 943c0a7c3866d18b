/*
 * Reveals its children like an unrolling scroll: draw clips to a full-width band centred
 * vertically whose height grows with progress from 0 to 1, paints a scroll body drawable, the
 * children, and then an edge drawable at the top and bottom of the band. startAnimation runs a 200
 * ms ValueAnimator from the current progress to 1 and feeds each value to setProgress, which
 * invalidates the view to redraw. The listener given to setAnimatorListener receives that
 * animator's events, and disabling animation jumps straight to progress 1.
 */
package com.vivo.mobilead.unified.base.view.card;

import app.crypto.StringDecoder2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.animation.PathInterpolator;

import com.vivo.mobad.R;
import com.vivo.mobilead.unified.base.annotation.FloatRange;
import com.vivo.mobilead.util.ResourceUtils;

public class ScrollCurtainView extends AnimationContainer {
    /**
     * Drawn twice per frame, once as the top band edge and once as the bottom one.
     */
    private final Drawable edgeDrawable;
    private final Drawable scrollDrawable;

    public ScrollCurtainView(Context context) {
        this(context, null);
    }

    public ScrollCurtainView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollCurtainView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        edgeDrawable = ResourceUtils.getDrawable(context, StringDecoder2.decode(new byte[]{}, 55));
        scrollDrawable = getResources().getDrawable(R.drawable.bg_novel_scroll);
        setBackgroundColor(Color.TRANSPARENT);
    }

    private final Rect clipBounds = new Rect();
    /**
     * Insets the body by 5% of the width on each side, for example 15px per side at a width of
     * 300px.
     */
    private void drawScrollBody(Canvas canvas) {
        int px40 = (int) (getWidth() * 0.05);
        scrollDrawable.setBounds(px40, 0, getWidth() - px40, getHeight());
        scrollDrawable.draw(canvas);
    }

    @Override
    public void draw(Canvas canvas) {
        final int count = canvas.getSaveCount();
        int height = getHeight();
        int width = getWidth();
        int yCenter = height >> 1;

        // Each edge band is 6% of the width tall; the band never shrinks below two edges.
        int edgeHeight = (int) (width * 0.06f);

        // the visible band grows from the vertical center as progress goes to 1
        clipBounds.top = (int) (((1 - progress) * (yCenter - edgeHeight)));
        // Example with width 300 and height 400: yCenter 200 and edgeHeight 18, so progress 0
        // gives top 182 and bottom 218 (just the two edges), 0.5 gives 91 to 309, and 1 gives 0 to
        // 400, the full view.
        clipBounds.bottom = (int) (yCenter + edgeHeight + (yCenter - edgeHeight) * progress);
        clipBounds.left = 0;
        clipBounds.right = width;
        canvas.clipRect(clipBounds);

        // scroll background
        drawScrollBody(canvas);

        // child content
        super.draw(canvas);

        // scroll curtain
        edgeDrawable.setBounds(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.top + edgeHeight);
        // Drawn after the children so the edges cover the content at the band's borders.
        edgeDrawable.draw(canvas);
        edgeDrawable.setBounds(clipBounds.left, clipBounds.bottom - edgeHeight, clipBounds.right, clipBounds.bottom);
        edgeDrawable.draw(canvas);

        canvas.restoreToCount(count);

    }

    private ValueAnimator progressAnimator;
    /**
     * Starts at 0, so the view shows only the closed edges until animated or set.
     */
    private float progress = 0;
    @Override
    public void startAnimation() {
        // A call while the animator is running is ignored rather than restarting it.
        if (progressAnimator != null && progressAnimator.isStarted()) {
            return;
        }
        // At progress 1 no animator is created, so the listener receives no end event from this
        // call.
        if (progress < 1) {
            progressAnimator = ValueAnimator.ofFloat(progress, 1f);
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    setProgress(value);
                }
            });
            progressAnimator.addListener(animatorListener);
            Path path = new Path();
            // PathInterpolator needs a path from (0,0) to (1,1); the control points (0,0) and
            // (0.5,0.78) make the reveal start slowly and speed up.
            path.cubicTo(0, 0, 0.5f, 0.78f, 1, 1);
            progressAnimator.setInterpolator(new PathInterpolator(path));
            progressAnimator.setDuration(200);
            progressAnimator.start();
        }
    }

    @Override
    public void cancelAnimation() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // The listener is removed only after cancel, so a running animator's end callback
            // still reaches it; progress keeps its partial value and a later startAnimation
            // resumes from there.
            progressAnimator.removeListener(animatorListener);
            progressAnimator = null;
        }
    }

    @Override
    public void setAnimationEnable(boolean enable) {
        super.setAnimationEnable(enable);
        if (!enable) {
            // Disabling shows the fully opened scroll at once.
            setProgress(1f);
        }
    }

    /**
     * The value is not clamped; the annotation only documents the 0 to 1 range draw expects.
     */
    public void setProgress(@FloatRange(from = 0f, to = 1f) float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    public void setAnimatorListener(Animator.AnimatorListener listener) {
        // Stored for animators created later and also added to the current one, if any.
        this.animatorListener = listener;
        if (progressAnimator != null) {
            progressAnimator.addListener(listener);
        }
    }
}
