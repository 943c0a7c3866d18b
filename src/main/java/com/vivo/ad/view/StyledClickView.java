package com.vivo.ad.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import java.io.File;

/**
 * A {@link ClickTrackView} with rounded corners; its subclasses read the point of the last touch as
 * clickRawX/clickRawY/clickX/clickY.
 */
public class StyledClickView extends ClickTrackView {
    protected int clickRawX;
    protected int clickRawY;
    protected int clickX;
    protected int clickY;

    private final float[] radii = new float[8];
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();

    public StyledClickView(Context context, int radius) {
        super(context);
        for (int i = 0; i < radii.length; i++) {
            radii[i] = radius;
        }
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
    protected void keepTouchPoint(int rawX, int rawY, int x, int y) {
        clickRawX = rawX;
        clickRawY = rawY;
        clickX = x;
        clickY = y;
    }
}
