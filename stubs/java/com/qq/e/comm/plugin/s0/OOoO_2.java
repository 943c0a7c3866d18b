// Stand-in for a GDT SDK internal view: the thin progress strip of a video.
package com.qq.e.comm.plugin.s0;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class OOoO_2 extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;
    private boolean rounded;

    public OOoO_2(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
    }

    /** The progress, out of the maximum. */
    public void OooooOO(int progress) {
        this.progress = progress;
        invalidate();
    }

    /** The maximum. */
    public void OOoO(int max) {
        this.max = max;
        invalidate();
    }

    /** Rounded ends for the filled part. */
    public void OOOOooO(boolean rounded) {
        this.rounded = rounded;
        invalidate();
    }

    /** The colour of the filled part. */
    public void OOo0O0oo(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (max <= 0) {
            return;
        }
        float right = getWidth() * Math.min(progress, max) / (float) max;
        float h = getHeight();
        if (rounded) {
            canvas.drawRoundRect(0, 0, right, h, h / 2, h / 2, paint);
        } else {
            canvas.drawRect(0, 0, right, h, paint);
        }
    }
}
