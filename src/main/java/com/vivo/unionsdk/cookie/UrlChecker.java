/*
 * Decides whether a URL's host falls under a list of allowed host suffixes. isWhitelistedUrl
 * rejects empty input and URLs lacking either of two decoded prefixes, then hands a fixed
 * two-entry list to matchesHostList. matchesHostList rewrites the characters listed in escapeMap,
 * extracts the host with java.net.URI and tests it by suffix against each entry. escapeMap is
 * filled once in the static initializer, before either method can run.
 */
package com.vivo.unionsdk.cookie;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.unionsdk.utils.LOG;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class UrlChecker {
    // Characters that are replaced before the URL is parsed
    private static final HashMap<Character, String> escapeMap = new HashMap();

    /**
     * Returns true on the first entry that matches. An empty list or a URL with no host yields
     * false, and a URL the URI parser rejects throws URISyntaxException to the caller.
     */
    public static boolean matchesHostList(String url, ArrayList<String> hostList) throws URISyntaxException {
        if (!url.startsWith(ResourceUtils.decode(new byte[]{}, 47))) {
            return false;
        }
        String host = new URI(replaceEscapes(url)).getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        // The host gets a decoded prefix before comparison, and any list entry not already
        // starting with its own decoded prefix gets one added below.
        String compareHost = ResourceStringDecoder.decode(new byte[]{}, 20) + host;
        Iterator it = hostList.iterator();
        while (it.hasNext()) {
            String item = (String) it.next();
            if (!item.startsWith(ResourceStringDecoder.decode(new byte[]{}, 97))) {
                item = ResourceUtils.decode(new byte[]{}, 199) + item;
            }
            // endsWith is tested first, and entries shorter than two characters never match even
            // when they are a suffix.
            if (compareHost.endsWith(item) && item.length() >= 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces each character found in escapeMap with its mapped string and keeps all others in
     * order. An empty url gives an empty string.
     */
    private static String replaceEscapes(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char key = url.charAt(i);
            if (escapeMap.containsKey(Character.valueOf(key))) {
                sb.append((String) escapeMap.get(Character.valueOf(key)));
            } else {
                sb.append(key);
            }
        }
        return sb.toString();
    }

    public static boolean isWhitelistedUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Passing either of the two prefix checks is enough. Anything else returns false without
        // being parsed.
        if (!url.startsWith(ResourceStringDecoder.decode(new byte[]{}, 220))) {
            if (!url.startsWith(ResourceUtils.decode(new byte[]{}, 134))) {
                return false;
            }
        }
        ArrayList<String> urls = new ArrayList();
        urls.add(ResourceUtils.decode(new byte[]{}, 246));
        urls.add(ResourceUtils.decode(new byte[]{}, 217));
        // Any exception from parsing or matching is logged and counted as not whitelisted.
        try {
            return matchesHostList(url, urls);
        } catch (Exception e) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 214), ResourceUtils.decode(new byte[]{}, 17), e);
            return false;
        }
    }

    static {
        // Ten characters, '%' among them, each map to a decoded replacement string.
        escapeMap.put(Character.valueOf('|'), ResourceUtils.decode(new byte[]{}, 130));
        escapeMap.put(Character.valueOf('>'), ResourceStringDecoder.decode(new byte[]{}, 247));
        escapeMap.put(Character.valueOf('<'), ResourceUtils.decode(new byte[]{}, 105));
        escapeMap.put(Character.valueOf('%'), ResourceUtils.decode(new byte[]{}, 245));
        escapeMap.put(Character.valueOf('{'), ResourceUtils.decode(new byte[]{}, 201));
        escapeMap.put(Character.valueOf('}'), ResourceUtils.decode(new byte[]{}, 251));
        escapeMap.put(Character.valueOf('^'), ResourceStringDecoder.decode(new byte[]{}, 50));
        escapeMap.put(Character.valueOf('`'), ResourceStringDecoder.decode(new byte[]{}, 107));
        escapeMap.put(Character.valueOf(' '), ResourceStringDecoder.decode(new byte[]{}, 53));
        escapeMap.put(Character.valueOf('\"'), ResourceUtils.decode(new byte[]{}, 223));
    }
}
