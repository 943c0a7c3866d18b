/*
 * NotchProvider subclass that overrides the Context check and the Context-only Rect natively and
 * adds a second native boolean test on a Context.
 */
package app.notch;

import android.content.Context;
import android.graphics.Rect;
import android.support.util.wnVv;

public final class ResourceNotchProvider extends NotchProvider {

    static {
        wnVv.classes2Init0(683);
    }

    @Override
    public native boolean O0O0Ooo(final Context context);

    public final native boolean OOO0(final Context context);

    @Override
    public native Rect ooO0O0OO(final Context context);
}
