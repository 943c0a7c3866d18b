/*
 * Measures a center-cropped cover image at an exact size once both dimensions are set, and
 * otherwise leaves measuring to the parent's specs; setSize asks for a new layout pass so that the
 * new size takes effect.
 */
package player;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

/**
 * The cover image of a video; once sized it measures to that size, otherwise to its parent.
 */
public class CoverView extends ImageView {
    private int coverWidth;
    private int coverHeight;

    public CoverView(Context context) {
        super(context);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setSize(int width, int height) {
        coverWidth = width;
        coverHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A zero or negative width or height keeps the parent's specs, so setSize(0, 0) returns
        // the view to normal measuring.
        if (coverWidth > 0 && coverHeight > 0) {
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(coverWidth, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(coverHeight, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
