package app.callback2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/**
 * Base of the Activity and tracking listeners; no default methods, so implementers must supply all
 * eight callbacks.
 */
public interface ActivityLifecycleListener {
   void onActivityCreated(Activity activity);

   void onAppAttached(Application application, Context base);

   void onAppCreated(Application application);

   void onActivityResumed(Activity activity);

   void onActivityPaused(Activity activity);

   void init(Context context);

   void onActivityDestroyed(Activity activity);

   void onLowMemory();
}
