/*
 * Signs a request by hashing, in hex, the upper-cased method, the URL path and a sorted,
 * URL-encoded query string, joined with carriage returns.
 */
package com.vivo.mobilead.net;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求加签
 */
public class RequestSigner {

  /**
   *
   * @param method post/get
   * @param uri request URL
   * @param param parameters
   */
    public static String sign(String method, String uri, Map<String, String> param)
            throws Exception {
        URL url = new URL(uri);
        String path =ResourceUtils.decode(new byte[]{},139)+ url.getPath();
        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{},229),path);
        // Uppercasing keeps "get" and "GET" on the same signature; the separators must match the
        // server's layout exactly.
        return HashUtils.digestHex((method.toUpperCase() + "\r" +
                url.getPath() + "\r" + buildQueryString(param)));
    }

    private static String buildQueryString(Map<String, String> param)
            throws Exception {

        // TreeMap orders keys lexicographically, so {b=2, a=1} is always serialized as a before b
        // regardless of the caller's map order.
        Map<String, Object> map = new TreeMap<String, Object>();
        StringBuilder sb = new StringBuilder();

        try {
            for (Map.Entry<String, String> entry : param.entrySet()) {
                // Null or empty values bypass URLEncoder and are stored as they are.
                map.put(entry.getKey(),
                        TextUtils.isEmpty(entry.getValue()) ? entry.getValue() :
                                // 做一次编码
                                URLEncoder.encode(entry.getValue(), ResourceUtils.decode(new byte[]{},25)));
            }
            Map.Entry entry;
            Iterator iterator;
            // The update clause appends key, separator and value after each body run, so the
            // body's separator lands between pairs, never before the first.
            for (iterator = map.entrySet().iterator(); iterator.hasNext(); sb.append((String)
                    entry.getKey()).append(ResourceUtils.decode(new byte[]{},157)).append((String) entry
                    .getValue())) {
                entry = (Map.Entry) iterator.next();
                if (sb.length() > 0) {
                    sb.append(ResourceStringDecoder.decode(new byte[]{},233));
                }
            }

        } catch (UnsupportedEncodingException e) {
            throw new Exception(e);
        }
        // Fixed suffixes are appended after the sorted pairs even when the map is empty.
        return sb.append( ResourceUtils.decode(new byte[]{},1)).append( ResourceUtils.decode(new byte[]{},206))
                .append(ResourceStringDecoder.decode(new byte[]{},92)).append(ResourceStringDecoder.decode(new byte[]{},51)).toString();

    }
}
