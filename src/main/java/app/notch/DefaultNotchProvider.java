/*
 * NotchProvider subclass that overrides only the Context check O0O0Ooo, using a native method.
 */
package app.notch;

import android.content.Context;
import android.support.util.wnVv;

public final class DefaultNotchProvider extends NotchProvider {

    static {
        wnVv.classes2Init0(338);
    }

    @Override
    public native boolean O0O0Ooo(final Context context);

}
