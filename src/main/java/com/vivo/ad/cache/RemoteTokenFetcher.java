/*
 * Issues a token and asks a content provider for cache lifetimes tied to it. startFetch makes a
 * random token, stores it with the current time, and runs the provider call on a single background
 * thread. requestConfig runs the same call on the caller's thread. The call passes the token in a
 * Bundle, reads a JSON string back, and hands any positive max age or refresh interval to the
 * TokenCache.
 */
package com.vivo.ad.cache;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteTokenFetcher {

	/**
	 * Created on the first startFetch. A core size of 0 and a 3-second keep-alive let its one
	 * worker thread end when idle, and the unbounded queue runs submitted tasks one at a time, in
	 * order.
	 */
	private static ExecutorService executor;

	public static void requestConfig(Context context, String token, final TokenCache cache) {
		queryProvider(context, token, cache);
	}

	private static void queryProvider(Context context, String token, TokenCache cache) {
		// Set only when the provider returns a non-empty string, so a null result, an empty string
		// or a thrown call ends in the not-processed log line. A JSON parse error still counts as
		// processed.
		boolean processed = false;
		try {
			Uri uri = Uri.parse(ResourceUtils.decode(new byte[]{}, 214));
			Bundle bundle = new Bundle();
			bundle.putString(ResourceStringDecoder.decode(new byte[]{}, 105), token);
			Bundle result = context.getContentResolver().call(uri, ResourceStringDecoder.decode(new byte[]{}, 152), null, bundle);
			if (result != null) {
				String response = result.getString(ResourceStringDecoder.decode(new byte[]{}, 53));
				// 记录 provider 返回的原始字符串
				DebugLogger.logInfo(ResourceUtils.decode(new byte[]{}, 8), ResourceStringDecoder.decode(new byte[]{}, 245) + response);
				if (!TextUtils.isEmpty(response)) {
					processed = true;
					try {
						JSONObject json = new JSONObject(response);
						int status = json.optInt(ResourceUtils.decode(new byte[]{}, 173));
						String message = json.optString(ResourceStringDecoder.decode(new byte[]{}, 55));
						// -1 marks an absent field. saveDurations ignores values that are not
						// above zero, so earlier or default durations stay in place.
						long maxAge = json.optLong(ResourceUtils.decode(new byte[]{}, 218), -1);
						long refresh = json.optLong(ResourceUtils.decode(new byte[]{}, 216), -1);
						cache.saveDurations(maxAge, refresh);
						// 记录解析结果
						DebugLogger.logInfo(ResourceStringDecoder.decode(new byte[]{}, 206), ResourceStringDecoder.decode(new byte[]{}, 233) + status + ResourceStringDecoder.decode(new byte[]{}, 241) + message + ResourceStringDecoder.decode(new byte[]{}, 95) + maxAge + ResourceUtils.decode(new byte[]{}, 185) + refresh);
					} catch (JSONException e) {
						DebugLogger.logError(ResourceStringDecoder.decode(new byte[]{}, 161), ResourceStringDecoder.decode(new byte[]{}, 69), e);
					}
				}
			}
		} catch (Exception e) {
			// Any exception from the provider call is logged and swallowed, so callers never see
			// it.
			DebugLogger.logError(ResourceStringDecoder.decode(new byte[]{}, 121), ResourceStringDecoder.decode(new byte[]{}, 26), e);
		}
		if (!processed) {
			DebugLogger.logInfo(ResourceStringDecoder.decode(new byte[]{}, 44), ResourceUtils.decode(new byte[]{}, 144));
		}
	}

	public static String startFetch(Context context, final TokenCache cache, long now) {
		// The decimal string of the absolute value of a random int, for example -4213 becomes
		// "4213".
		final String token = Integer.toString(Math.abs(new Random().nextInt()));
		// Stored before the request is queued, so the token and its time are saved even if the
		// provider call fails or has not finished yet.
		cache.saveToken(token, now);
		if (executor == null) {
			executor = new ThreadPoolExecutor(0, 1, 3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		}
		executor.submit(new Runnable() {
			@Override
			public void run() {
				requestConfig(context, token, cache);
			}
		});
		// Returns at once, without waiting for the provider response.
		return token;
	}
}
