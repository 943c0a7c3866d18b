package app.callback2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Base of the Activity and tracking listeners. The method names are those of the native
 * implementation (SdkServiceImpl), which binds by name: OOOOooO created, OOoOo resumed, ooO0O0OO
 * paused, OOO0 app created, O0ooOOOO app attached, ooOOo0oo low memory. That implementation has no
 * destroyed callback, so that one does nothing unless overridden.
 */
public interface ActivityLifecycleListener {
   void OOOOooO(Activity activity);

   void O0ooOOOO(Application application, Context base);

   void OOO0(Application application);

   void OOoOo(Activity activity);

   void ooO0O0OO(Activity activity);

   void init(Context context);

   default void onActivityDestroyed(Activity activity) {
   }

   void ooOOo0oo();
}
