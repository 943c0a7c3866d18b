/*
 * Lazily opens one private SharedPreferences file and hands the same instance to every later
 * caller.
 */
package com.vivo.ad.cache;

import crypto.ResourceStringDecoder;

import android.content.Context;
import android.content.SharedPreferences;

import com.vivo.mobilead.unified.base.annotation.NonNull;

class PrefsHolder {
	private static volatile SharedPreferences instance;

	@NonNull
	public static SharedPreferences getPreferences(Context context) {
		// The volatile field and the second check inside the lock keep concurrent first calls from
		// opening it twice. Only the first caller's context is used.
		if (instance == null) {
			synchronized (PrefsHolder.class) {
				if (instance == null) {
					instance = context.getSharedPreferences(
							ResourceStringDecoder.decode(new byte[]{}, 46), Context.MODE_PRIVATE);
				}
			}
		}
		return instance;
	}

	public PrefsHolder() {}
}
