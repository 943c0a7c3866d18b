/*
 * Shows a single line of text as a scene element. loadFromXml reads the common attributes, sets up
 * the paint's colour and density-scaled size, takes the text either literally or from an
 * ExtendLoader, sizes the element and then reads the nested animations; later values of the
 * expression arrive through onExtend, which re-measures and redraws.
 */
package com.zk.adengine.lk_view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import engine.AdContext;

import org.xmlpull.v1.XmlPullParser;

import value.ExtendLoader;

/**
 * The "Text" element of an XML scene: one line of text ("text", or "textExp" with @variables),
 * in "color" (#rrggbb or #aarrggbb) and "size" (pixels before density). Without w and h it takes
 * the size of its text.
 */
public class DeviceTypeHelper extends AdBaseView implements ExtendLoader.ExtendCallback {
    public String text = "";
    public Paint paint;
    private boolean autoSize;

    public DeviceTypeHelper(AdContext adContext) {
        super(adContext);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public boolean loadFromXml(XmlPullParser parser, String endTag) {
        try {
            parseCommonAttributes(parser);
            String color = parser.getAttributeValue(null, "color");
            // A colour string parseColor rejects throws, and loadFromXml then returns false.
            paint.setColor(color != null ? Color.parseColor(color) : Color.BLACK);
            String size = parser.getAttributeValue(null, "size");
            // The size is in pixels before density, e.g. size 12 at density 2 gives 24-pixel text;
            // without it 16 is used.
            paint.setTextSize((size != null ? Float.parseFloat(size) : 16) * adContext.density);
            String textExp = parser.getAttributeValue(null, "textExp");
            if (textExp != null) {
                text = new ExtendLoader(adContext, textExp, this).getValue();
            } else {
                String plain = parser.getAttributeValue(null, "text");
                text = plain != null ? plain : "";
            }
            measureText();
            // Only nested animations are read; a Text tag takes no child elements.
            return parseBaseAttributes(parser, endTag);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void onExtend(String value) {
        text = value;
        measureText();
        invalidate();
    }

    public final void measureText() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Once auto-sizing starts it stays on, so every new text from onExtend resizes the
        // element; if only one of w or h is 0, both are replaced.
        if (autoSize || width.getValue() == 0 || height.getValue() == 0) {
            autoSize = true;
            // Width is the rounded-up text advance and height the font's ascent-to-descent span,
            // e.g. 57.3 by 18.6 becomes 58 by 19.
            setSize((float) Math.ceil(paint.measureText(text)), (float) Math.ceil(metrics.descent - metrics.ascent));
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        // Ascent is negative, so a baseline at -ascent puts the top of the text at the view's top
        // edge.
        canvas.drawText(text, 0, -paint.getFontMetrics().ascent, paint);
    }
}
