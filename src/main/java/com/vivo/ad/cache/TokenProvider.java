/*
 * Returns a token to the caller, using its age to decide whether to issue a new one, refresh
 * settings for the existing one, or use it as it is. The method is synchronized on the class, so
 * only one decision runs at a time.
 */
package com.vivo.ad.cache;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class TokenProvider {

    public synchronized static String getToken(Context context, SharedPreferences preferences) {
        TokenCache cache = TokenCache.create(context, preferences);
        long now = System.currentTimeMillis();
        String cachedToken = cache.getToken();
        long saveTime = cache.getTimestamp();
        // Age in seconds. abs also counts a saved time that lies in the future as elapsed. For
        // example, a token saved 10,500 ms ago gives 10.
        long elapsed = Math.abs(now - saveTime) / 1000L;
        // 缓存为空或超过最大有效期时重新获取
        if (TextUtils.isEmpty(cachedToken) || elapsed > cache.getMaxAge()) {
            // With no token, or an age past the max age (default 28800 s), a new token replaces
            // the old one and its provider call runs in the background.
            String newToken = RemoteTokenFetcher.startFetch(context, cache, now);
            if (DebugLogger.enabled) {
                DebugLogger.logInfo(ResourceStringDecoder.decode(new byte[]{}, 18), ResourceUtils.decode(new byte[]{}, 146) + newToken + ResourceStringDecoder.decode(new byte[]{}, 218) + saveTime + ResourceUtils.decode(new byte[]{}, 255) + cache.getMaxAge());
            }
            return newToken;
        }

        // Past the refresh interval but within the max age, the same token is kept. The time is
        // reset first, which restarts both windows, and the provider call runs on this thread and
        // blocks the caller until it finishes.
        if (elapsed > cache.getRefreshInterval()) {
            cache.saveTimestamp(now);
            RemoteTokenFetcher.requestConfig(context, cachedToken, cache);
            if (DebugLogger.enabled) {
                DebugLogger.logInfo(ResourceStringDecoder.decode(new byte[]{}, 72), ResourceUtils.decode(new byte[]{}, 136) + cachedToken + ResourceStringDecoder.decode(new byte[]{}, 114) + saveTime + ResourceUtils.decode(new byte[]{}, 166) + cache.getRefreshInterval());
            }
        } else {
            if (DebugLogger.enabled) {
                DebugLogger.logInfo(ResourceStringDecoder.decode(new byte[]{}, 192), ResourceUtils.decode(new byte[]{}, 117) + cachedToken + ResourceStringDecoder.decode(new byte[]{}, 12) + saveTime + ResourceUtils.decode(new byte[]{}, 6) + cache.getRefreshInterval());
            }
        }
        return cachedToken;
    }
}
