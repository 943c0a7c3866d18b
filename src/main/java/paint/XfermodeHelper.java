package paint;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;

/**
 * Turns a scene's xfermode name ("src_in", "dst_out"...) into a PorterDuff transfer mode; null or
 * an unknown name gives null, the normal drawing.
 */
public class XfermodeHelper {

    public static Xfermode create(String name) {
        if (name == null || name.length() == 0) {
            return null;
        }
        try {
            return new PorterDuffXfermode(PorterDuff.Mode.valueOf(name.trim().toUpperCase(java.util.Locale.ROOT)));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
