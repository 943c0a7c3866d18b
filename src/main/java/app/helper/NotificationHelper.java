package app.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/** Finds the notification service and puts builders on the SDK's notification channel. */
public final class NotificationHelper {
	public static final String CHANNEL_ID = "sdk_notification";

	private NotificationHelper() {
	}

	public static NotificationManager getNotificationManager(Context context) {
		return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/** From Android 8 a notification needs a channel: create it once and put the builder on it. */
	public static void initBuilder(Context context, Notification.Builder builder) {
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager manager = getNotificationManager(context);
			if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
				manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
						context.getApplicationInfo().loadLabel(context.getPackageManager()),
						NotificationManager.IMPORTANCE_LOW));
			}
			builder.setChannelId(CHANNEL_ID);
		}
	}
}
