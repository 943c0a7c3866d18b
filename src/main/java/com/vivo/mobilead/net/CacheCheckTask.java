/*
 * Makes sure the resource behind a URL is present in FileCache. A cache hit reports success at
 * once. A miss fetches the URL through HttpRequestTask.loadWithRetry(3). The returned Integer is 0
 * on success and 1 on failure, and each outcome is matched by a listener callback.
 */
package com.vivo.mobilead.net;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import com.vivo.ad.model.AdError;
import com.vivo.mobilead.cache2.FileCache;
import com.vivo.mobilead.util.LogUtil;

import java.util.concurrent.Callable;

public class CacheCheckTask implements Callable<Integer> {

    private String url;
    private CacheCheckListener listener;

    public CacheCheckTask(String s, String url, CacheCheckListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public Integer call() throws Exception {
        // A null URL fails with code 402122 before the cache is checked.
        if (url == null) {
            if (listener != null) {
                listener.onFailure(new AdError(402122, StringDecoder.decodeAndDecrypt(new byte[]{}, 13), null, null));
            }
            return 1;
        }

        // Only the result of hasPrimary decides a hit; it is logged together with the URL lookup.
        boolean cacheExist = FileCache.getInstance().hasPrimary(url);
        LogUtil.info(StringDecoder2.decodeAndDecrypt(new byte[]{}, 121), StringDecoder.decodeAndDecrypt(new byte[]{}, 202) + cacheExist);
        if (cacheExist) {   // 命中缓存
            if (listener != null) {
                listener.onSuccess();
            }
            return 0;
        } else {
            UrlRequest urlRequest = new UrlRequest(url, null);
            try {
                HttpRequestTask task = new HttpRequestTask(urlRequest);
                // Only an ApiException counts as a failure here; any other exception escapes
                // call() with no callback. A return without an exception is reported as success.
                task.loadWithRetry(3);
            } catch (ApiException e) {
                if (listener != null) {
                    listener.onFailure(new AdError(e.getErrorCode(), e.getErrorMsg(), null, null));
                }
                return 1;
            }

            if (listener != null) {
                listener.onSuccess();
            }
        }

        return 0;
    }
}
