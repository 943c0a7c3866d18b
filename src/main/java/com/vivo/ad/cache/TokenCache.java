/*
 * Wraps one SharedPreferences file that holds the current token, the time it was saved, and two
 * durations in seconds from the provider. Getters fall back to defaults when a key is missing: no
 * token gives null, no time gives 0, and the durations default to 28800 and 14400 seconds. Writers
 * use apply, so changes reach disk asynchronously.
 */
package com.vivo.ad.cache;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.base.annotation.Nullable;

class TokenCache {

	@NonNull
	private SharedPreferences preferences;

	private TokenCache(@NonNull SharedPreferences prefs) {
		preferences = prefs;
	}

	/**
	 * Uses the given preferences if there are any, otherwise the shared file from PrefsHolder.
	 */
	public static TokenCache create(Context context, @Nullable SharedPreferences prefs) {
		SharedPreferences real = prefs;
		if (real == null) {
			real = PrefsHolder.getPreferences(context);
		}
		return new TokenCache(real);
	}

	private SharedPreferences getPrefs() {
		return preferences;
	}

	@Nullable
	public String getToken() {
		return getPrefs().getString(ResourceUtils.decode(new byte[]{}, 23), null);
	}

	/**
	 * Updates only the saved time and leaves the token unchanged.
	 */
	public void saveTimestamp(long timestamp) {
		getPrefs().edit().putLong(ResourceUtils.decode(new byte[]{}, 135), timestamp).apply();
	}

	public void saveToken(String token, long timestamp) {
		getPrefs().edit().putString(ResourceUtils.decode(new byte[]{}, 246), token).putLong(ResourceUtils.decode(new byte[]{}, 159), timestamp).apply();
	}

	public void saveDurations(long maxAge, long refreshInterval) {
		// Zero or negative values, including the -1 used for an absent field, are not stored. For
		// example, (0, 600) writes only the refresh interval, and (-1, -1) opens no editor at all.
		boolean hasMaxAge = maxAge > 0;
		boolean hasRefreshInterval = refreshInterval > 0;
		if (hasMaxAge || hasRefreshInterval) {
			SharedPreferences.Editor editor = getPrefs().edit();
			if (hasMaxAge) {
				editor.putLong(ResourceStringDecoder.decode(new byte[]{}, 29), maxAge);
			}
			if (hasRefreshInterval) {
				editor.putLong(ResourceUtils.decode(new byte[]{}, 21), refreshInterval);
			}
			editor.apply();
		}
	}

	public long getTimestamp() {
		return getPrefs().getLong(ResourceUtils.decode(new byte[]{}, 33), 0);
	}

	public long getMaxAge() {
		return getPrefs().getLong(ResourceStringDecoder.decode(new byte[]{}, 43), 28800);
	}

	public long getRefreshInterval() {
		return getPrefs().getLong(ResourceUtils.decode(new byte[]{}, 113), 14400);
	}
}
