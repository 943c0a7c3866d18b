/*
 * Writes info and error messages to the Android log, adding a fixed prefix to each tag, only while
 * the enabled switch is on.
 */
package com.vivo.ad.cache;

import crypto.ResourceUtils;

import android.util.Log;

class DebugLogger {

	//这里可以设置调试模式开关
	static boolean enabled = false;

	public static void logInfo(String tag, String msg) {
		if (enabled) {
			Log.i(ResourceUtils.decode(new byte[]{}, 5) + tag, msg);
		}
	}

	public static void logError(String tag, String msg, Throwable throwable) {
		if (enabled) {
			Log.e(ResourceUtils.decode(new byte[]{}, 27) + tag, msg, throwable);
		}
	}
}
