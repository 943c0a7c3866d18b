/*
 * Implements ActivityNotifier with every method native, so Java only declares the init,
 * application and activity entry points the interface requires. The static block runs a class
 * setup call before any of them can be used.
 */
package app.sdk.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.support.util.wnVv;

import com.razerdp.annotations.modules.ServiceImpl;

import app.callback2.ActivityNotifier;

@ServiceImpl
public class SdkServiceImpl implements ActivityNotifier {

    static {
        wnVv.classes2Init0(342);
    }

    @Override
    public native void init(Context context);

    @Override
    public native void OOO0(Application application);

    @Override
    public native void O0ooOOOO(Application application, Context baseContext);

    @Override
    public native void OOOOooO(Activity activity);

    @Override
    public native void OOoOo(Activity activity);

    @Override
    public native void ooO0O0OO(Activity activity);

    @Override
    public native void ooOOo0oo();
}
