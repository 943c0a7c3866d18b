/*
 * Wraps a JSON object of notification settings and a large icon bitmap, reading each value by key
 * when asked. A null object is replaced by an empty one, so every getter works on it.
 */
package app.config;

import android.graphics.Bitmap;

import org.json.JSONObject;

/** The settings of one local notification: its title, icon, tag, id and request code. */
public class NotificationConfig {
	private final JSONObject values;
	private final Bitmap largeIcon;

	public NotificationConfig(JSONObject values, Bitmap largeIcon) {
		this.values = values == null ? new JSONObject() : values;
		this.largeIcon = largeIcon;
	}

	public String getString(String key) {
		// A missing key gives null here, while getInt gives 0.
		return values.optString(key, null);
	}

	public int getInt(String key) {
		return values.optInt(key);
	}

	public Bitmap getLargeIcon() {
		return largeIcon;
	}

	public String getContentTitle() {
		return getString("contentTitle");
	}

	public int getRequestCode() {
		return getInt("requestCode");
	}
}
