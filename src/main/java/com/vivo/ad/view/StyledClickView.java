package com.vivo.ad.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.vivo.mobilead.unified.base.callback.AdWidgetClickListener;
import com.vivo.mobilead.unified.base.callback.WidgetClickSupport;

import java.io.File;

/**
 * An image with rounded corners that reports a click with the point of the last touch to its
 * AdWidgetClickListener.
 */
public class StyledClickView extends ImageView implements View.OnClickListener, WidgetClickSupport {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;

    protected AdWidgetClickListener widgetClickListener;

    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public StyledClickView(Context context, int radius) {
        super(context);
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
        setOnClickListener(this);
    }

    public StyledClickView(Context context, float[] scales) {
        super(context);
        if (scales != null) {
            // one radius per corner, clockwise from the top left
            for (int i = 0; i < 4 && i < scales.length; i++) {
                radii[2 * i] = scales[i];
                radii[2 * i + 1] = scales[i];
            }
        }
        setOnClickListener(this);
    }

    /** Shows the image in the given bytes, or else in the given file. */
    public void setImageData(byte[] data, File file) {
        if (data != null && data.length > 0) {
            setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        } else if (file != null) {
            setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            clickRawX = (int) event.getRawX();
            clickRawY = (int) event.getRawY();
            clickX = (int) event.getX();
            clickY = (int) event.getY();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void setOnADWidgetClickListener(AdWidgetClickListener listener) {
        this.widgetClickListener = listener;
    }
}
