/*
 * A recycler view that hands drawing, measuring and visibility changes to an attached controller.
 * During draw, the controller's interaction layer draws an overlay beneath the normal content and
 * another layer above it. Measuring asks the controller's renderer to adjust the incoming specs,
 * and it may replace the resulting size. The controller must be set before the view is measured.
 */
package app.recycler;

import dynamic.view.BaseView;

import android.content.Context;
import android.graphics.Canvas;
import android.util.Pair;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.draw.CanvasLayer;

import app.layout.ViewLayout;

public class CustomRecyclerView extends RecyclerView {

    private BaseView controller;

    public CustomRecyclerView(Context context) {
        super(context);
    }

    public void setController(ControlHandler view) {
        controller = view;
    }

    public void attachController(BaseView view) {
        // Only a ControlHandler can be attached; any other BaseView makes the cast throw
        // ClassCastException.
        setController((ControlHandler) view);
    }

    @Override
    public void draw(Canvas canvas) {
        CanvasLayer drawHandler = controller == null? null: controller.getInteractionHandler();
        int width = 0, height = 0;
        if (drawHandler != null) {
            width = getWidth();
            height = getHeight();
            // The overlay goes first so the view's own content is painted over it, and the second
            // layer is painted after super.draw on top of everything.
            drawHandler.drawOverlay(canvas, width, height);
        }
        super.draw(canvas);
        if (drawHandler != null)
            drawHandler.draw(canvas, width, height);
    }

    // 控制view尺寸
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        // Needs a non-null controller; measuring before one is set throws NullPointerException.
        ViewLayout<?> layout = controller.getRenderer();
        Pair<Integer, Integer> specs = layout.resolveMeasureSpecs(widthSpec, heightSpec);
        super.onMeasure(specs.first, specs.second);
        // A non-null result overrides the size measured by super.onMeasure, using only the size
        // part of each spec and ignoring its mode.
        specs = layout.computeMeasureSpecs(widthSpec, heightSpec);
        if (specs != null)
            super.setMeasuredDimension(MeasureSpec.getSize(specs.first), MeasureSpec.getSize(specs.second));
    }

    @Override
    public void onVisibilityChanged(View view, int visibility) {
        if (controller != null)
            controller.updateZIndex(view, visibility);
    }

}
