/*
 * Turns a string map into one encoded query string, and parses the part of a URL after a marker
 * back into an ordered map. encodeParams URL-encodes each key and value, joins them with decoded
 * separators, then encodes the whole result again, so the output is encoded twice. parseParams
 * does no URL-decoding. It splits the raw text, keeps insertion order through LinkedHashMap, and
 * returns null when an entry fails to parse or a key repeats.
 */
package com.vivo.secboxsdk.util;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;

import com.vivo.secboxsdk.SecBoxCipherException;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public final class QueryCodec {

    // ----- Encoder -----
    public static String encodeParams(Map<String,String> param) throws UnsupportedEncodingException {
        // Keys are copied into a list so the last pair can be recognised; their order is the map's
        // own iteration order.
        List<String> keys = new ArrayList<String>(param.keySet());
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < keys.size(); ++i) {
           String key = keys.get(i);
           String value = param.get(key);
           // Null or empty keys and values are appended unencoded; a null value appends the text
           // "null".
           if(!TextUtils.isEmpty(key)) {
               key = URLEncoder.encode(key, ResourceStringDecoder.decode(new byte[]{}, 6));
           }
           if(!TextUtils.isEmpty(value)) {
               value = URLEncoder.encode(value, ResourceUtils.decode(new byte[]{}, 207));
           }
           // The last pair gets no trailing separator.
           if(i == keys.size() - 1) {
               sb.append(key);
               sb.append(ResourceStringDecoder.decode(new byte[]{}, 32));
               sb.append(value);
           } else {
               sb.append(key);
               sb.append(ResourceUtils.decode(new byte[]{}, 208));
               sb.append(value);
               sb.append(ResourceUtils.decode(new byte[]{}, 116));
           }
        }
        String temp = sb.toString();
        // The second pass also escapes the separators and the first pass's output; a space becomes
        // "+" and then "%2B".
        return URLEncoder.encode(temp, ResourceStringDecoder.decode(new byte[]{}, 3));
    }


    // ----- Decoder -----
    public static  Map<String,String> parseParams(String url) {
        // An empty input, or nothing after the marker, gives an empty map; a parse failure gives
        // null instead.
        Map<String,String> result = new LinkedHashMap<String,String>();
        if(TextUtils.isEmpty(url)) {
            return result;
        }
        String kv_str = null;
        if(url.contains(ResourceStringDecoder.decode(new byte[]{}, 107))) {
            // Limit 2 splits at the first match only, so later marker occurrences stay in the
            // query part; split takes a regular expression.
            String[] spans = url.split(ResourceStringDecoder.decode(new byte[]{}, 99), 2);
            if(spans != null && 2 == spans.length) {
                kv_str = spans[1];
            }
        }

        if(TextUtils.isEmpty(kv_str)) {
            return result;
        }
        Scanner in = null;
        try {
            in = new Scanner(kv_str);
            in.useDelimiter(ResourceUtils.decode(new byte[]{}, 176));
            while(in.hasNext()) {
                String kv = in.next();
                // Limit 2 splits at the first separator only, so a value may itself contain it. A
                // piece without any separator gives one element and an empty value.
                String[] oneKV = kv.split(ResourceUtils.decode(new byte[]{}, 234), 2);
                if(oneKV.length > 2) {
                    throw new SecBoxCipherException(ResourceUtils.decode(new byte[]{}, 63), -1000);
                }
                String key = oneKV[0];
                String value = "";
                if(oneKV.length == 1) {
                    value = "";
                } else {
                    value = oneKV[1];
                }
                // A repeated key aborts the whole parse; the catch below then returns null rather
                // than a partial map.
                if(result.containsKey(key)) {
                    throw new SecBoxCipherException(ResourceStringDecoder.decode(new byte[]{}, 252), -1000);
                }
                result.put(key, value);
            }
        } catch(Exception e) {
            SecBoxLog.logError(ResourceUtils.decode(new byte[]{}, 14), ResourceUtils.decode(new byte[]{}, 55) + e.getMessage());
            result = null;
        } finally {
            // The Scanner is closed whether parsing succeeded or failed.
            if(null != in) {
                in.close();
            }
        }
        return result;
    }
}
