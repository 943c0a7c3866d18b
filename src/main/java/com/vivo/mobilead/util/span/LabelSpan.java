/*
 * Replacement span that draws its range as a label: the text, optionally fake-bold and recoloured,
 * inside a stroked rounded rectangle. getSize reserves the width that draw then fills.
 */
package com.vivo.mobilead.util.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a label: optionally bold, in its own colour, on a rounded background with a
 * border.
 */
public class LabelSpan extends ReplacementSpan {
    private boolean bold;
    private Integer textColor;
    private int radius;
    private int padding;
    private int borderWidth;
    private int backgroundColor;
    /**
     * Reused across draw calls, so drawing allocates no rectangle.
     */
    private final RectF rect = new RectF();

    public LabelSpan setBold(boolean bold) {
        this.bold = bold;
        return this;
    }

    public LabelSpan setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    /** A rounded background of the given corner radius, inner padding, border width and colour. */
    public LabelSpan setBackground(int radius, int padding, int borderWidth, int backgroundColor) {
        this.radius = radius;
        this.padding = padding;
        this.borderWidth = borderWidth;
        this.backgroundColor = backgroundColor;
        return this;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Set here as well as in draw, so the measured width matches the drawn text.
        paint.setFakeBoldText(bold);
        // Text width plus padding and border on both sides; for example, 40 px of text with
        // padding 6 and border 2 gives 40 + 2*(6+2) = 56. fm is left untouched, so the line height
        // stays that of the text.
        return (int) paint.measureText(text, start, end) + 2 * (padding + borderWidth);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        paint.setFakeBoldText(bold);
        float width = paint.measureText(text, start, end) + 2 * (padding + borderWidth);
        // The paint is shared with the rest of the line, so its colour, style and stroke width are
        // saved here and restored after drawing.
        int color = paint.getColor();
        Paint.Style style = paint.getStyle();
        float stroke = paint.getStrokeWidth();
        // Inset by half the border because a stroke is centred on its path; with border 2 and x 10
        // the left edge is 11, so the outline's outer edge sits at 10.
        rect.set(x + borderWidth / 2f, top + borderWidth / 2f, x + width - borderWidth / 2f, bottom - borderWidth / 2f);
        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setStyle(style);
        paint.setStrokeWidth(stroke);
        paint.setColor(textColor != null ? textColor : color);
        canvas.drawText(text, start, end, x + padding + borderWidth, y, paint);
        paint.setColor(color);
    }
}
