/*
 * A full-size mask node that swallows every touch on it. When a finger lifts and a click listener
 * is set, it builds a ClickInfo of type CLICK with raw and local coordinates, the click area and
 * the mask view, and passes it to that listener. Builder lets the template engine create the node.
 */
package com.vivo.mobilead.unified.base.widget.view;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.vivo.ad.model.AdMaterialInfo;
import com.vivo.ad.model.AreaRect;
import com.vivo.advv.vaf.framework.VafContext;
import com.vivo.advv.vaf.virtualview.core.NativeViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewBase;
import com.vivo.advv.vaf.virtualview.core.ViewCache;
import com.vivo.mobilead.model.ClickInfo;
import com.vivo.mobilead.model.ClickModel;
import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;

/**
 * A mask over a template ad whose click area is restricted: a tap on the mask counts as a click on
 * the ad's target.
 */
public class ClickOverlayView extends NativeViewBase {

    /** Builds the overlay node. */
    public static class Builder implements IBuilder {
        @Override
        public ViewBase build(VafContext context, ViewCache cache) {
            // Each build makes a new node with its own mask view.
            return new ClickOverlayView(context, cache);
        }
    }

    private final View mask;
    private ViewBase targetView;
    private float areaPercent;
    private AdMaterialInfo materialInfo;
    private AreaRect closeRect;
    private int click2;
    private AdWidgetClickListener clickListener;

    public ClickOverlayView(VafContext context, ViewCache cache) {
        super(context, cache);
        mask = new View(context.forViewConstruction());
        // The mask becomes the node's native view, so template layout sizes and places it.
        __mNative = mask;
        mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the finger-up event counts as a click; down and move events produce
                // nothing.
                if (event.getAction() == MotionEvent.ACTION_UP && clickListener != null) {
                    ClickInfo clickInfo = new ClickInfo().setRawX((int) event.getRawX())
                            .setRawY((int) event.getRawY()).setX((int) event.getX()).setY((int) event.getY())
                            .setClickType(ClickModel.Type.CLICK)
                            .setClickArea(getClickArea())
                            .setView(v);
                    clickListener.onClick(v, clickInfo);
                }
                // Returns true for every event, so touches never reach views under the mask.
                return true;
            }
        });
    }

    public void setTargetView(ViewBase targetView) {
        this.targetView = targetView;
    }

    public void setClickArea(int clickArea) {
        // Writes the inherited click-area field, which is not one of this class's own fields.
        this.mClickArea = clickArea;
    }

    public void setAreaPercent(float areaPercent) {
        this.areaPercent = areaPercent;
    }

    public void setMaterialInfo(AdMaterialInfo materialInfo) {
        this.materialInfo = materialInfo;
    }

    public void setCloseRect(AreaRect closeRect) {
        this.closeRect = closeRect;
    }

    public void setClick2(int click2) {
        this.click2 = click2;
    }

    public void setMaskDrawable(Drawable drawable) {
        mask.setBackground(drawable);
    }

    public void setClickListener(AdWidgetClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
