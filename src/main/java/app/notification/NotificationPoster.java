/*
 * Posts one notification described by a NotificationConfig under the tag and id read from that
 * config. show builds it inside a Runnable handed to MainThreadHandler.post2, adding an optional
 * tap intent and large icon, then hands it to the NotificationManager.
 */
package app.notification;

import app.util.MainThreadHandler;

import app.config.NotificationConfig;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import app.helper.NotificationHelper;

public class NotificationPoster {

	public final NotificationManager notificationManager;

	public final NotificationConfig config;

	public final NotificationBuilder builder;

	public String notifyTag;

	public int notifyId;

	public IntentProvider intentProvider;

	public boolean dismissed;

	public int pendingId = -1;

	public NotificationPoster(Context appContext, NotificationConfig config) {
		dismissed = false;
		this.config = config;
		builder = NotificationBuilder.create(appContext);
		notificationManager = NotificationHelper.getNotificationManager(appContext);
		notifyTag = config.getString("notifyTag");
		notifyId = config.getInt("notifyId");
	}

	public void setIntentProvider(IntentProvider intentProvider) {
		this.intentProvider = intentProvider;
	}

	public void show() {
		// show returns before the notification exists. A null builder from create makes the
		// Runnable do nothing.
		MainThreadHandler.post2(new Runnable() {
			@Override
			public void run() {
				if (builder != null) {
					if (intentProvider != null) {
						builder.setContentIntent(intentProvider.getPendingIntent());
					}
					if (config.getLargeIcon() != null) {
						builder.setLargeIcon(config.getLargeIcon());
					}
					// The content text is fixed, and auto cancel is off, so tapping leaves the
					// notification shown.
					builder.setContentText("点击启动")
						.setContentTitle(config.getContentTitle())
						.setAutoCancel(false);
					Notification notification = builder.build();
					prepare();
					NotificationPoster.this.notify(notification);
				}
			}
		});

	}

	public final void prepare() {

	}

	public final void notify(Notification notification) {
		// Posting is skipped when the manager or the built notification is null. Runtime
		// exceptions from notify are dropped, and reusing the same tag and id replaces an earlier
		// notification.
		if (notificationManager != null && notification != null) {
			try {
				notificationManager.notify(notifyTag, notifyId, notification);
			} catch (RuntimeException e) {

			}
		}
	}
}
