/*
 * NotchProvider subclass that overrides the Context check natively and adds a native boolean test
 * on an int edge value. The PrivateApi lint warning is suppressed on that test.
 */
package app.notch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.util.wnVv;

public final class EdgeNotchProvider extends NotchProvider {

    static {
        wnVv.classes2Init0(371);
    }

    @Override
    public native boolean O0O0Ooo(final Context context);

    @SuppressLint("PrivateApi")
    public final native boolean OOO0(final int edge);

}
