/*
 * Draws the video controls' play and pause icons into new bitmaps. disc() paints the dark circle
 * at a size taken from the display density, and each public method then paints white shapes placed
 * as fractions of that size.
 */
package player;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The play and pause icons of the video controls: a white triangle and two white bars on a
 * translucent dark disc, 46 dp square.
 */
public final class PlayIcons {

    private PlayIcons() {
    }

    private static Bitmap disc(Context context) {
        // 46 dp converted to pixels and rounded: at density 3.0 this gives 138.5, which is
        // truncated to 138.
        int size = (int) (46 * context.getResources().getDisplayMetrics().density + 0.5f);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha of 0x80 makes the black disc about half transparent.
        paint.setColor(0x80000000);
        new Canvas(bitmap).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return bitmap;
    }

    private static Paint white() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        return paint;
    }

    public static Bitmap playIcon(Context context) {
        Bitmap bitmap = disc(context);
        float s = bitmap.getWidth();
        Path triangle = new Path();
        // The vertices are fractions of the side: at 138 px the tip sits at about (102, 69),
        // centered vertically.
        triangle.moveTo(s * 0.38f, s * 0.28f);
        triangle.lineTo(s * 0.74f, s * 0.5f);
        triangle.lineTo(s * 0.38f, s * 0.72f);
        triangle.close();
        new Canvas(bitmap).drawPath(triangle, white());
        return bitmap;
    }

    public static Bitmap pauseIcon(Context context) {
        Bitmap bitmap = disc(context);
        float s = bitmap.getWidth();
        Canvas canvas = new Canvas(bitmap);
        // Each bar is a tenth of the side wide, and the two bars sit at the same distance on
        // either side of the center.
        canvas.drawRect(s * 0.34f, s * 0.28f, s * 0.44f, s * 0.72f, white());
        canvas.drawRect(s * 0.56f, s * 0.28f, s * 0.66f, s * 0.72f, white());
        return bitmap;
    }
}
