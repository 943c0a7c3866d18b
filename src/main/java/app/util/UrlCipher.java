package app.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/** Query-parameter edits on report and click URLs; values are URL-encoded as UTF-8. */
public class UrlCipher {

    /** Appends name=value; the URL is returned unchanged when it or the name is empty. */
    public static String addParam(String url, String name, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash < 0 ? url : url.substring(0, hash);
        String fragment = hash < 0 ? "" : url.substring(hash);
        String separator = base.indexOf('?') < 0 ? "?" : (base.endsWith("?") || base.endsWith("&") ? "" : "&");
        return base + separator + name + "=" + encode(value) + fragment;
    }

    /** Replaces the value of every name=... in the query; the URL is unchanged when there is none. */
    public static String replaceParam(String url, String name, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name)) {
            return url;
        }
        int query = url.indexOf('?');
        if (query < 0) {
            return url;
        }
        int hash = url.indexOf('#', query);
        String fragment = hash < 0 ? "" : url.substring(hash);
        String[] pairs = url.substring(query + 1, hash < 0 ? url.length() : hash).split("&", -1);
        StringBuilder out = new StringBuilder(url.substring(0, query + 1));
        for (int i = 0; i < pairs.length; i++) {
            String pair = pairs[i];
            if (i > 0) {
                out.append('&');
            }
            if (pair.equals(name) || pair.startsWith(name + "=")) {
                out.append(name).append('=').append(encode(value));
            } else {
                out.append(pair);
            }
        }
        return out.append(fragment).toString();
    }

    /** Sets name to value: replaces it where present, else appends it. */
    public static String putParam(String url, String name, String value) {
        return hasParam(url, name) ? replaceParam(url, name, value) : addParam(url, name, value);
    }

    private static boolean hasParam(String url, String name) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(name) || url.indexOf('?') < 0) {
            return false;
        }
        String query = url.substring(url.indexOf('?') + 1);
        for (String pair : query.split("[&#]")) {
            if (pair.equals(name) || pair.startsWith(name + "=")) {
                return true;
            }
        }
        return false;
    }

    private static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
