/*
 * Extends the lifecycle callbacks with one handler taking an Activity's request code, result code
 * and Intent.
 */
package app.callback2;

import android.app.Activity;
import android.content.Intent;

public interface ActivityResultHandler extends ActivityLifecycleListener {
   void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
}
