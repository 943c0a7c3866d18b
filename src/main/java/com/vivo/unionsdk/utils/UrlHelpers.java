/*
 * Builds and reads query strings for the SDK's requests. appendParams adds UTF-8-encoded pairs to
 * a URL, getPureUrl and getUriQueryMap take a URL apart, and the two append methods fill a
 * parameter map with package, version, device and network values read from Helpers, Device and
 * NetworkUnit.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Query-string building and parsing for the SDK's requests.
 */
public final class UrlHelpers {
    private UrlHelpers() {
    }

    private static String encode(String value) {
        try {
            // A null value is encoded as an empty string, and URLEncoder writes a space as +.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    public static String appendParams(String url, Map<String, String> params) {
        if (url == null) {
            url = "";
        }
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        // The first pair starts with & when the URL already has a query: a=1 added to x?b=2 gives
        // x?b=2&a=1, while a=1 and c=2 added to x give x?a=1&c=2, in the map's iteration order.
        boolean hasQuery = url.indexOf('?') >= 0;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Entries with a null key are skipped; a null value is kept as an empty one.
            if (entry.getKey() == null) {
                continue;
            }
            sb.append(hasQuery ? '&' : '?');
            hasQuery = true;
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        return sb.toString();
    }

    /** The URL without its query and fragment. */
    public static String getPureUrl(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int q = url.indexOf('?');
        int f = url.indexOf('#');
        if (q >= 0) {
            end = q;
        }
        // The cut falls at whichever of ? and # comes first, so a/b#f?x gives a/b.
        if (f >= 0 && f < end) {
            end = f;
        }
        return url.substring(0, end);
    }

    public static Map<String, String> getUriQueryMap(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null) {
            return map;
        }
        try {
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                // With a repeated name only the first value is kept, since getQueryParameter
                // returns the first.
                map.put(name, uri.getQueryParameter(name));
            }
        } catch (Exception e) {
            LOG.e("UrlHelpers", "bad url: " + url, e);
        }
        return map;
    }

    /**
     * The name and value of the signature parameter of a POST form. The SDK signs with the
     * server's own scheme, which the project does not hold, so no pair is given and the form
     * goes unsigned.
     */
    public static String[] getSignParamForPostRequest(Map<String, String> params) {
        return new String[0];
    }

    public static void appendDeviceParams(Context context, Map<String, String> params) {
        params.put("model", Device.getProductName());
        params.put("av", String.valueOf(Build.VERSION.SDK_INT));
        params.put("nt", NetworkUnit.getConnectionType(context));
    }

    /**
     * Fills the map in place; the caller's own values under these keys are overwritten.
     */
    public static void appendAccountGeneralParams(Context context, Map<String, String> params) {
        params.put("pkgName", context.getPackageName());
        params.put("appVersion", Helpers.formatPackageVersion(context));
        appendDeviceParams(context, params);
    }
}
