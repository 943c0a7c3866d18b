package com.zk.adengine.lk_view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import engine.AdContext;

import bitmap.BitmapSource;

import value.AnimatedValue;

import org.xmlpull.v1.XmlPullParser;

/**
 * Draws a numeric value as a row of per-digit bitmaps and sizes itself to fit them.
 */
public class NumberView extends AdBaseView {
    /**
     * Stays null until an alpha is set; until then bitmaps are drawn without a paint.
     */
    private Paint paint = null;
    private BitmapSource digits[] = new BitmapSource[10];
    private String imagePrefix;
    private String imageSuffix;

    public NumberView(AdContext adContext) {
        super(adContext);
    }

    private void measureDigits() {
        try {
            // The value is truncated to an int and each digit character of its decimal text indexes the
            // digit table, so 42.9 draws "4" then "2".
            String num = "" + (int)numberValue.getValue();
            // Width is the sum of the digit widths and height is the tallest digit, so a 20x30 "4"
            // beside an 18x32 "2" gives 38x32.
            int w = 0;
            int h = 0;

            for (int i=0; i<num.length(); i++) {
                // Characters that are not digits, such as the minus sign of -7, are skipped, so -7
                // is measured and drawn as "7".
                if (num.charAt(i) < '0' || num.charAt(i) > '9') continue;
                BitmapSource digit = digits[num.charAt(i) - '0'];

                w += digit.getWidth();
                if (h<digit.getHeight()) {
                    h = digit.getHeight();
                }
            }

            setSize(w, h);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private AnimatedValue numberValue;

    @Override
    public void draw(Canvas canvas) {
        try {
            String num = "" + (int)numberValue.getValue();
            // Digits are placed left to right with their tops at y=0, each starting where the
            // previous bitmap ended.
            float x = 0;

            for (int i=0; i<num.length(); i++) {
                if (num.charAt(i) < '0' || num.charAt(i) > '9') continue;
                BitmapSource digit = digits[num.charAt(i) - '0'];
                Bitmap bitmap = digit.getBitmap();

                // A digit whose bitmap is not available is skipped without advancing x, so the
                // next digit is drawn in its place.
                if (bitmap!=null) {
                    canvas.drawBitmap(bitmap, x, 0, paint);
                    x += bitmap.getWidth();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onSetAlpha(int alpha)    {
        if (paint==null) {
            paint = new Paint();
            paint.setAntiAlias(true);
        }
        // Out-of-range alpha is clamped to 0..255, so 300 becomes 255.
        if (alpha<0) alpha = 0;
        else if (alpha>255) alpha = 255;

        paint.setAlpha(alpha);
        return true;
    }

    @Override
    public void onPropertyChanged(String name, float value) {
        // Only a "number" change re-measures, so the view's size follows the digit count; every
        // other property goes to the base view.
        if (name.equals("number")) {
            measureDigits();
        } else {
            super.onPropertyChanged(name, value);
        }
    }

    public boolean loadFromXml(XmlPullParser parser, String outerTag) {
        parseCommonAttributes(parser);

        try {
            String filename = parser.getAttributeValue(null, "src");
            // "digits.png" splits into prefix "digits" and suffix ".png", giving digit files
            // "digits_0.png" to "digits_9.png"; a name without a dot throws and lands in the catch
            // below.
            int dot = filename.lastIndexOf('.');
            imagePrefix = filename.substring(0, dot);
            imageSuffix = filename.substring(dot);

            numberValue = new AnimatedValue(adContext, "number", parser.getAttributeValue(null, "number"), 0, null, false);
            // Digit images are named <prefix>_<digit><suffix>; stop at the first one that fails to load
            for (int i=0; i<10; i++) {
                try {
                    digits[i] = adContext.loadBitmapSource(imagePrefix + "_" + i + imageSuffix, this, 3);
                } catch (Exception e) {
                    break;
                }
            }

            // The listener is added only after the digits are loaded, so a number change can
            // measure them; the number the scene gives is measured now.
            numberValue.bind(this);
            measureDigits();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Base attributes are parsed even when the loading above failed.
        return parseBaseAttributes(parser, outerTag);
    }
}
