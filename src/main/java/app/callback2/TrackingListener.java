/*
 * Extends the lifecycle callbacks with tracking of a named event with string parameters and of
 * named object-valued properties.
 */
package app.callback2;

import android.content.Context;

import java.util.HashMap;

public interface TrackingListener extends ActivityLifecycleListener {
   void trackEvent(Context context, String event, HashMap<String, String> params);

   void trackProperties(String name, HashMap<String, Object> properties);
}
