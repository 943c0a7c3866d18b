package com.zk.adengine.lk_view;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import element.AnimationTarget;

import engine.AdContext;

/**
 * The root view of an XML scene. It holds the scene's visible elements at their positions and
 * hands touches to the scene's touch targets (buttons, sliders, painted images): the target
 * under the finger gets down, move and up, then a click, or a double click when a second click
 * comes within 300 ms.
 */
public class RootLayer extends ViewGroup {
    public static final long DOUBLE_CLICK_MS = 300;
    public AdContext adContext;
    public ArrayList<ViewEventListener.TouchHandler> touched = new ArrayList<>();
    public ViewEventListener.TouchHandler lastClicked;
    public long lastClickTime;

    public RootLayer(AdContext adContext) {
        super(adContext.context);
        this.adContext = adContext;
    }

    // Visible elements are added as views; a group has no view of its own.
    public void addChild(AnimationTarget element) {
        if (element instanceof View && ((View) element).getParent() == null) {
            addView((View) element);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float px = event.getX();
        float py = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched.clear();
                ArrayList<ViewEventListener.TouchHandler> targets = new ArrayList<>(adContext.interactives);
                targets.addAll(adContext.views);
                for (ViewEventListener.TouchHandler h : targets) {
                    if (!h.isDisabled() && h.contains(px, py)) {
                        touched.add(h);
                        h.onTouchDown(px, py);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                for (ViewEventListener.TouchHandler h : touched) {
                    h.onTouchMove(px, py);
                }
                return true;
            case MotionEvent.ACTION_UP:
                for (ViewEventListener.TouchHandler h : touched) {
                    h.onTouchUp(px, py);
                    if (h.contains(px, py)) {
                        click(h);
                    }
                }
                touched.clear();
                return true;
            case MotionEvent.ACTION_CANCEL:
                for (ViewEventListener.TouchHandler h : touched) {
                    h.onTouchCancel(px, py);
                }
                touched.clear();
                return true;
            default:
                return true;
        }
    }

    public final void click(ViewEventListener.TouchHandler h) {
        long now = SystemClock.uptimeMillis();
        h.onClick();
        if (h == lastClicked && now - lastClickTime <= DOUBLE_CLICK_MS) {
            h.onDoubleClick();
            lastClicked = null;
        } else {
            lastClicked = h;
            lastClickTime = now;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AdBaseView.measureElements(this, widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getDefaultSize((int) AdContext.screenWidth, widthMeasureSpec),
                getDefaultSize((int) AdContext.screenHeight, heightMeasureSpec));
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        AdBaseView.layoutElements(this);
    }
}
