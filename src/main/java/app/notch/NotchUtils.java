/*
 * Static helpers, plus a static instance created right after the classes2Init0 call, expose native
 * notch queries on an Activity. They return a boolean, Rects, a DisplayCutout or a NotchProvider.
 * Methods annotated RequiresApi 26 or 28 must only be called on those Android API levels or
 * higher.
 */
package app.notch;

import android.app.Activity;
import android.graphics.Rect;
import android.support.util.wnVv;
import android.view.DisplayCutout;

import androidx.annotation.RequiresApi;

public final class NotchUtils {

    public static final NotchUtils instance;

    static {
        wnVv.classes2Init0(715);
        instance = new NotchUtils();
    }

    public static final native boolean O0O0Ooo(final Activity activity);

    public static final native Rect OOoOo(final Activity activity);

    public final native String OOO0();

    public final native Rect OOOOooO(final Activity activity);

    @RequiresApi(26)
    public final native Rect OOo0O0oo(final Activity activity);

    @RequiresApi(28)
    public final native Rect OOoO(final Activity activity);

    @RequiresApi(28)
    public final native DisplayCutout OooooOO(final Activity activity);

    @RequiresApi(26)
    public final native NotchProvider ooO0O0OO();
}
