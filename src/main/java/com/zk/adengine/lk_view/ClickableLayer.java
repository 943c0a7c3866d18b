/*
 * A layer view configured from XML that can be switched clickable or not and that declines touches
 * landing on the element named "jump". On each ACTION_DOWN it looks up that element's bounds
 * through the AdContext and caches them in hitRect, and the rest of the gesture reuses that rect.
 * When the viewlistener attribute is "1", a one-shot global layout listener reports the view to
 * the context's controller and then unregisters itself. The background is either a parsed color or
 * a bitmap source drawn beneath the content, and children are removed when the view detaches.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

import engine.AdContext;

import bitmap.BitmapSource;

import org.xmlpull.v1.XmlPullParser;

public class ClickableLayer extends AdBaseView {
    private BitmapSource background;
    /**
     * Kept in a field so the listener can unregister itself; it is null once it has fired.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private ParentHost host;
    private boolean clickable = true;
    /**
     * Null when no "jump" view is found or it is neither supported type, and then no touches are
     * excluded.
     */
    private Rect hitRect = null;

    // Touches inside the bounds of the "jump" element are not dispatched to this layer.
    private boolean isInsideHitRect(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Refreshed only on DOWN, so the rect stays fixed through the move and up events of
            // the same gesture.
            this.hitRect = getHitRect(this.adContext.findViewByName("jump"));
        }
        Rect rect = this.hitRect;
        if (rect != null) {
            // Event coordinates are truncated to int before being tested against the rect the
            // context returned.
            return rect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
        }
        return false;
    }

    private void setViewListener(String str) {
        try {
            if (!TextUtils.isEmpty(str)) {
                // Only the exact value "1" registers the listener; any other non-empty value is
                // ignored.
                if ("1".equals(str)) {
                    this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                AdContext adContext = ClickableLayer.this.adContext;
                                // If the context or its controller is missing, the listener stays
                                // registered and tries again on the next layout pass.
                                if (adContext != null && adContext.controller != null) {
                                    // The payload always has "type" set to "onGlobalLayout", and
                                    // "name" is added only when non-empty.
                                    Map hashMap = new HashMap();
                                    if (!TextUtils.isEmpty(ClickableLayer.this.name)) {
                                        hashMap.put("name", ClickableLayer.this.name);
                                    }
                                    hashMap.put("type", "onGlobalLayout");
                                    AdBaseView adBaseView = ClickableLayer.this;
                                    adBaseView.adContext.controller.onViewCreated(adBaseView, hashMap);
                                    // Unregistering after the first successful report means the
                                    // controller is notified once.
                                    ClickableLayer.this.getViewTreeObserver().removeOnGlobalLayoutListener(ClickableLayer.this.layoutListener);
                                    ClickableLayer.this.layoutListener = null;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private Rect getHitRect(View view) {
        if (view instanceof AdBaseView) {
            return this.adContext.getViewBounds((AdBaseView) view);
        }

        if (view instanceof BitmapContainer) {
            return this.adContext.getContainerBounds((BitmapContainer) view);
        }
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning false here means neither this layer nor its children receive the event.
        if (!this.clickable) {
            return false;
        }

        // Declining touches over the "jump" element lets them fall through to views behind this
        // layer.
        if (this.isInsideHitRect(motionEvent)) {
            return false;
        }

        return super.dispatchTouchEvent(motionEvent);
    }


    @Override
    public void draw(Canvas canvas) {
        // The background bitmap is drawn unscaled at the top-left before normal drawing, so the
        // content and children appear over it.
        if (this.background != null && this.background.getBitmap() != null) {
            canvas.drawBitmap(this.background.getBitmap(), 0.0f, 0.0f, null);
        }
        super.draw(canvas);
    }

    @Override
    public void setClickable(String str) {
        // Values other than "true", "false" and "toggle" leave the state unchanged.
        if (str.equals("true")) {
            this.clickable = true;
        } else if (str.equals("false")) {
            this.clickable = false;
        } else if (str.equals("toggle")) {
            this.clickable = !this.clickable;
        }
    }
    @Override
    public boolean isClickable() {
        return this.clickable;
    }

    public void setHost(ParentHost parentHost) {
    }

    public boolean inflateAttributes(XmlPullParser xmlPullParser, String str) {
        try {
            parseCommonAttributes(xmlPullParser);
            setViewListener(xmlPullParser.getAttributeValue(null, "viewlistener"));
            String attributeValue = xmlPullParser.getAttributeValue(null, "bg");
            if (attributeValue != null) {
                // A leading '#' means a color. Any other value is loaded as a bitmap source
                // through the context. An empty value makes charAt throw, and so does a malformed
                // color.
                if (attributeValue.charAt(0) == '#') {
                    setBackgroundColor(Color.parseColor(attributeValue));
                } else {
                    this.background = this.adContext.loadBitmapSource(attributeValue, this, 3);
                }
            }
            return parseContent(xmlPullParser, str);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            if (getChildCount() > 0) {
                // Children are dropped on detach, and any error while removing them is swallowed.
                removeAllViews();
            }
        } catch (Throwable th) {
        }
    }

    @Override
    public void onVisibilityChanged(View view, int i) {
        super.onVisibilityChanged(view, i);
        getVisibility();
    }

    public ClickableLayer(AdContext adContext) {
        super(adContext);
    }

    public interface ParentHost {
    }
}
