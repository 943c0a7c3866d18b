/*
 * Base notch provider with a native boolean check on a Context and two native Rect methods. One
 * takes a Context and a resource id and is final; the other takes only a Context, and some
 * subclasses override it.
 */
package app.notch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.support.util.wnVv;

public class NotchProvider {

    static {
        wnVv.classes2Init0(524);
    }

    public native boolean O0O0Ooo(final Context context);

    public final native Rect OooooOO(final Context context, final int resourceId);

    @SuppressLint({"DiscouragedApi", "InternalInsetResource"})
    public native Rect ooO0O0OO(final Context context);

}
