/*
 * Extends the lifecycle callbacks with two entry points: one for an Activity's request and result
 * codes with their Intent, one for an Intent delivered as new.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultListener extends ActivityLifecycleListener {
   void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

   void onNewIntent(Activity activity, Intent intent);
}
