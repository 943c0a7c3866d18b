/*
 * Wraps a fixed intent in a PendingIntent that starts an activity, using the request code from the
 * notification config.
 */
package app.notification;

import app.config.NotificationConfig;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ActivityIntentProvider implements IntentProvider {

	public final Intent intent;
	
	public final Context context;
	
	public final NotificationConfig config;
	
	public ActivityIntentProvider(Intent intent, NotificationConfig config, Context context) {
		this.intent = intent;
		this.config = config;
		this.context = context;
	}
	
	@Override
	public PendingIntent getPendingIntent() {
		// FLAG_IMMUTABLE exists from API 23, and older versions get no flags. The request code
		// tells apart PendingIntents for equal intents.
		int flags = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
		return PendingIntent.getActivity(context, config.getRequestCode(), intent, flags);
	}

}
