/*
 * Hides the platform notification builder behind a small chainable interface. create makes the one
 * concrete implementation, which sets up the platform builder through NotificationHelper and a
 * default small icon. Each setter forwards to the wrapped builder and returns this for chaining,
 * and build turns the result into a Notification.
 */
package app.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import app.util.LogUtil;

import app.helper.NotificationHelper;

public abstract class NotificationBuilder {

	/**
	 * Returns null instead of throwing when construction fails, so callers must check the result.
	 */
	public static NotificationBuilder create(Context context) {
		try {
			return new PlatformBuilder(context);
		} catch (Throwable e) {
			LogUtil.logMessage("Fail to init NotificationBuilder");
		}
		return null;
	}
	
	public static class PlatformBuilder extends NotificationBuilder {
		
		public Notification.Builder builder;
 		
		public PlatformBuilder(Context context) {
			builder = new Notification.Builder(context);
			NotificationHelper.initBuilder(context, builder);
			// This is set after initBuilder, so it overrides any small icon that call set.
			builder.setSmallIcon(android.R.drawable.stat_sys_download_done);
		}
	
		@Override
		public Notification build() {
 			// build() is tried first, with the older getNotification() as the fallback. If both
 			// throw, null is returned.
 			try {
				return builder.build();
			} catch (Throwable e) {
				
			}
			try {
				return builder.getNotification();
			} catch (Throwable e) {
				
			}
			return null;
		}

		@Override
		public NotificationBuilder setLargeIcon(Bitmap icon) {
			builder.setLargeIcon(icon);
			return this;
		}

		@Override
		public NotificationBuilder setContentText(String text) {
			builder.setContentText(text);
			return this;
		}

		@Override
		public NotificationBuilder setContentTitle(String title) {
			builder.setContentTitle(title);
			return this;
		}

		@Override
		public NotificationBuilder setAutoCancel(boolean autoCancel) {
			builder.setAutoCancel(autoCancel);
			return this;
		}

		@Override
		public NotificationBuilder setContentIntent(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}
	}
	
	public abstract Notification build();
	
	public abstract NotificationBuilder setLargeIcon(Bitmap icon);

	public abstract NotificationBuilder setContentText(String text);
	
	public abstract NotificationBuilder setContentTitle(String title);

	public abstract NotificationBuilder setAutoCancel(boolean autoCancel);
	
	public abstract NotificationBuilder setContentIntent(PendingIntent intent);

}
