/*
 * Supplies the PendingIntent a notification opens when tapped.
 */
package app.notification;

import android.app.PendingIntent;

public interface IntentProvider {

	PendingIntent getPendingIntent();
}
