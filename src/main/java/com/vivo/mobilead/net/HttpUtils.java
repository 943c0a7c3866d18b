/*
 * Static helpers for HTTP requests; no state is shared between calls. Query strings are parsed
 * into maps and signed through RequestSigner. The signature is then appended to the URL as a
 * parameter, or put into a caller's map. Macro placeholders in a URL are filled with click
 * coordinates, timing, identifiers and caller fields. Other helpers buffer or copy bodies and
 * flatten or search response headers. Keys, separators, charset names and log tags come from
 * decoding calls, so their text does not appear here.
 */
package com.vivo.mobilead.net;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ad.model.AdParams2;
import com.vivo.mobilead.util.IoUtil;
import com.vivo.mobilead.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class HttpUtils extends BaseClient {

    /**
     * 如果一个key对应了list集合，将取list中的第一个元素作为值进行返回。
     */
    public static Map<String, String> flattenFirstValues(Map<String, List<String>> headers) {

        Map<String, String> headersmap = new HashMap();

        // A null or empty input gives back an empty, mutable map, never null.
        if (headers == null || headers.size() == 0) {
            return headersmap;
        }

        for (Map.Entry entry : headers.entrySet()) {

            // A null key is skipped, such as the status-line entry that HttpURLConnection header
            // maps keep under a null key.
            if (entry.getKey() != null) {
                List<String> values = (List) entry.getValue();
                // Only the first value is kept: values [a, b] give a. An empty value list throws
                // IndexOutOfBoundsException out of this method.
                headersmap.put((String) entry.getKey(), values.get(0));
            }

        }

        return headersmap;
    }

    /**
     * base64编码
     */
    public static String base64Encode(String msg) {

        // Stays "" on failure, so callers get an empty string instead of an exception; the error
        // is only logged.
        String ret = "";
        try {
            // NO_WRAP keeps the Base64 output on a single line with no newline. The bytes are then
            // turned back into a String with a decoded charset name.
            ret = new String(
                    Base64.encode(msg.getBytes(), Base64.NO_WRAP),
                    ResourceUtils.decodeAndDecrypt(new byte[]{}, 44));

        } catch (
                Exception e) {
            LogUtil.error(
                    ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 213),
                    ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 171),
                    e);
        }

        return ret;
    }

    /**
     * 对字符串进行URL编码。
     */
    public static String urlEncode(String msg) {

        // Any encoding failure, such as an unsupported decoded charset name, leaves the result as
        // "" and logs the error.
        String ret = "";


        try {
            ret = URLEncoder.encode(msg, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 101));
        } catch (
                Exception e) {

            LogUtil.error(
                    ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 47),
                    ResourceUtils.decodeAndDecrypt(new byte[]{}, 206),
                    e);
        }

        return ret;
    }

    /**
     * 为URL 附加签名参数
     */
    public static String appendResponse(String url) {

        String sign = "";
        //解析url
        HashMap<String, String> query = parseQuery(url, true);

        try {
            // If signing throws, the URL is returned unchanged, with no signature parameter added.
            sign = RequestSigner.sign(ResourceUtils.decodeAndDecrypt(new byte[]{}, 143), url, query);
        } catch (Exception e) {
            e.printStackTrace();
            return url;
        }
        String tag = ResourceUtils.decodeAndDecrypt(new byte[]{}, 87);
        try {
            LogUtil.debug(tag,  ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 27) + sign);

            // appendQueryParam URL-encodes the signature. If logging or appending throws, the url
            // as it was before this step is returned.
            url = appendQueryParam(url, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 158), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return url;
    }

    /**
     * 从响应头的某一字段中查找键值对，未找到时返回defaultValue
     */
    public static String findHeaderPairValue(Map<String, String> headers, String defaultValue) {
        // headers must not be null. A missing header falls through to defaultValue.
        String field = headers.get(ResourceUtils.decodeAndDecrypt(new byte[]{}, 175));
        if (field != null) {
            String[] kvs = field.split(ResourceUtils.decodeAndDecrypt(new byte[]{}, 64));

            // Segments are split on one decoded separator and pairs on another. The loop starts at
            // 1, so the first segment is never read as a pair.
            for (int i = 1; i < kvs.length; i++) {
                String[] kv = kvs[i].trim().split(ResourceUtils.decodeAndDecrypt(new byte[]{}, 49));
                // A segment counts only if it splits into exactly two parts and the first part
                // equals the decoded key; the first such match wins.
                if (kv.length == 2 && kv[0].equals(ResourceUtils.decodeAndDecrypt(new byte[]{}, 47))) {
                    return kv[1];
                }
            }
        }
        return defaultValue;
    }

    public static byte[] readAllBytes(InputStream is) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Reads in 8 KiB chunks (0x2000 = 8192 bytes) until read returns -1. The stream is not
        // closed, so the caller still owns it.
        int bufLen = 0x2000;
        byte[] buf = new byte[bufLen];
        try {
            int readLen;
            while ((readLen = is.read(buf, 0, bufLen)) != -1) {
                bos.write(buf, 0, readLen);
            }
        } finally {
            bos.flush();
        }
        // An empty stream gives a zero-length array.
        if (bos.toByteArray() != null) {
            return bos.toByteArray();
        }
        return new byte[0];
    }

    public static void applyDefaultSslContext(HttpsURLConnection conn) {
        try {
            // The protocol name is decoded at run time. init with three nulls makes the context
            // use the platform's default key managers, trust managers and SecureRandom.
            SSLContext sc = SSLContext.getInstance(ResourceUtils.decodeAndDecrypt(new byte[]{}, 253));
            sc.init(null, null, null);
            // Sockets for this connection then come from this context. On any failure the
            // connection keeps its earlier factory, and the error is printed or silently dropped.
            conn.setSSLSocketFactory(sc.getSocketFactory());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (Exception e) {

        }
    }

    public static void copyStream(InputStream src, OutputStream dst) throws IOException {

        // Copies in 1 KiB chunks until src reports end of stream.
        byte[] buf = new byte[1024];
        int count;

        try {
            while ((count = src.read(buf, 0, buf.length)) != -1) {
                dst.write(buf, 0, count);
            }
        } finally {
            if (dst != null) {
                try {
                    dst.flush();
                } catch (Exception ex) {
                }
                IoUtil.close(dst);
            }
        }

    }

    public static void requestInto(String url, Map<String, String> params) {

        String sign = "";

        try {
            // Signs the caller's params together with the url. On failure it returns without
            // touching the map.
            sign = RequestSigner.sign(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 115), url, params);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        String tag = ResourceUtils.decodeAndDecrypt(new byte[]{}, 131);
        try {
            LogUtil.debug(tag, ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 196) + sign);

            // The signature goes into the caller's map in place under a decoded key, so params
            // must be mutable. If put throws, the exception is only printed.
            params.put(ResourceUtils.decodeAndDecrypt(new byte[]{}, 242), sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 为url 添加query 键值对参数
     */
    public static String appendQueryParam(String url, String appendKey, String appendValue) {

        // The joiner depends on whether url already holds a decoded marker, so the first parameter
        // is joined differently from later ones. Only the value is URL-encoded; appendKey goes in
        // as it is.
        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 48))) {
            url += ResourceUtils.decodeAndDecrypt(new byte[]{}, 29) + appendKey + ResourceUtils.decodeAndDecrypt(new byte[]{}, 165) + HttpUtils.urlEncode(appendValue);
        } else {
            url += ResourceUtils.decodeAndDecrypt(new byte[]{}, 48) + appendKey + ResourceUtils.decodeAndDecrypt(new byte[]{}, 154) + HttpUtils.urlEncode(appendValue);
        }

        return url;

    }

    /**
     * 解析url的请求参数
     */
    public static HashMap<String, String> parseQuery(String url, boolean isDecode) {

        HashMap<String, String> source = new HashMap<>();

        // A null or empty url gives an empty map.
        if (TextUtils.isEmpty(url)) {
            return source;
        }

        String query;
        // When the marker is present, the string is split on a decoded separator and element 1 is
        // taken as the query. A split with no second element lands in the catch and gives an empty
        // query. Without the marker, the whole string is treated as the query.
        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 127))) {

            try {
                query = url.split(ResourceUtils.decodeAndDecrypt(new byte[]{}, 152))[1];
            } catch (Exception e) {
                query = "";
                e.printStackTrace();
            }
        } else {
            query = url;
        }

        // A query without the decoded pair marker is logged and gives an empty map.
        if (TextUtils.isEmpty(query) || !query.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 76))) {

            LogUtil.error(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 254), ResourceUtils.decodeAndDecrypt(new byte[]{}, 85));
            return source;
        }

        String[] kvs = query.split(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 210));
        for (String kv : kvs) {
            // String.split drops trailing empty strings, so a segment ending in the separator has
            // one part. Parts after index 1 are ignored.
            String[] ret = kv.split(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 19));

            if (ret.length > 1) {

                String value;

                if (TextUtils.isEmpty(ret[1])) {
                    ret[1] = "";
                }

                value = ret[1];

                // With isDecode, the value is URL-decoded; if decoding throws, the raw value is
                // kept.
                if (isDecode) {
                    try {
                        value = URLDecoder.decode(ret[1], ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 241));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // HashMap.put makes later duplicate keys overwrite earlier ones.
                source.put(ret[0], value);
            } else if (ret.length == 1) {
                // A segment with no separator, such as "k", is stored as key "k" with value "".
                source.put(ret[0], "");
            }

        }

        return source;
    }

    /**
     * 替换url中的宏参数
     */
    public static String fillUrlMacros(
            String url,
            long curTimes,
            int port,
            float x,
            float y,
            float dx,
            float dy,
            float ux,
            float uy,
            float proportX,
            float proportY,
            AdParams2 adParams2,
            int type,
            String clickRes,
            String clickId,
            String IP,
            String userAgent, String ua,
            String mCookie, String gaid, String mOaid,
            Map<String, Object> cusMap) {

        // 以下宏仅在type为2时替换
        if (type == 2) {

            // Each macro is replaced only if the url contains its check token. The check token and
            // the replace token are separate decoded strings, and String.replace changes every
            // occurrence of the replace token.
            if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 215))) {
                // This branch runs only when type is 2, so the value written here is always "2".
                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 80), urlEncode(String.valueOf(type)));
            }

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 7))) {
                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 186), urlEncode(clickRes));
            }

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 171))) {
                url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 23), urlEncode(clickId));
            }

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 16))) {
                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 33), urlEncode(IP));
            }

            if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 60))) {
                url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 20), urlEncode(userAgent));
            }

        }

        // ua and mCookie go in without URL encoding. So do the float coordinates below; only
        // values passed through urlEncode are escaped.
        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 231))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 23), ua);
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 131))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 167), mCookie);
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 179))) {

            // Numbers go through String.valueOf and then urlEncode, so curTimes 1500 gives "1500".
            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 135), urlEncode(String.valueOf(curTimes)));
        }

        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 169))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 113), urlEncode(String.valueOf(port)));
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 52))) {

            // Floats use Java's String.valueOf format: 12.5f gives "12.5" and 3f gives "3.0".
            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 102), String.valueOf(dx));
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 136))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 160), String.valueOf(dy));
        }

        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 54))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 149), String.valueOf(x));
        }

        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 15))) {

            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 154), String.valueOf(y));
        }

        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 146))) {
            url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 111), String.valueOf(ux));
        }

        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 232))) {

            url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 64), String.valueOf(uy));
        }

        // This check and the next one test the same decoded token, so both proportion replacements
        // run or neither does.
        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 155))) {

            url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 164), String.valueOf(proportX));
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 155))) {

            url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 52), String.valueOf(proportY));
        }

        // With adParams2, its flag and values fill their macros. Without it, only one macro is
        // filled, with "false".
        if (adParams2 != null) {

            if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 238))) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 222), Boolean.toString(adParams2.isEnabled()));
            }

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 88))) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 221), String.valueOf(adParams2.getPrimaryValue()));
            }

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 77))) {
                url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 5), String.valueOf(adParams2.getSecondaryValue()));
            }

            if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 196))) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 2), String.valueOf(adParams2.getExtraValue()));
            }

            if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 217))) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 226), String.valueOf(adParams2.getExtraInfo()));
            }
        } else {

            if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 197))) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 183), Boolean.toString(false));
            }
        }

        // gaid and mOaid are substituted only when non-empty; otherwise their placeholder stays in
        // the url. gaid goes in raw, while mOaid is URL-encoded.
        if (url.contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 209))&& !TextUtils.isEmpty(gaid)) {
            url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 36), gaid);
        }

        if (url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 18))&& !TextUtils.isEmpty(mOaid)) {
             url = url.replace(ResourceUtils.decodeAndDecrypt(new byte[]{}, 131), urlEncode(mOaid));
        }

        //判断不为空再进行json转换
        if (cusMap != null && !cusMap.isEmpty()&& url.contains(ResourceUtils.decodeAndDecrypt(new byte[]{}, 121))) {
            // cusMap becomes JSON, for example {"a":1}. It is Base64-encoded and then URL-encoded,
            // because the standard Base64 alphabet holds '+', '/' and '=', which need escaping in
            // a URL.
            String jsonStr = new JSONObject(cusMap).toString();

            if (!TextUtils.isEmpty(jsonStr)) {

                url = url.replace(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 224), HttpUtils.urlEncode(HttpUtils.base64Encode(jsonStr)));
            }

        }

        return url;
    }


    /**
     * 使用map，生成json字符串
     */
    public static String mapToJson(HashMap<String, String> map) {

        // A key or value that is null or empty is skipped. A failing put makes the whole result
        // "".
        JSONObject jsonObject = new JSONObject();

        // A null or empty map returns "" rather than "{}". A map whose entries are all skipped
        // returns "{}".
        if (map != null && map.size() != 0) {

            try {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();

                    if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                        continue;
                    }

                    try {
                        jsonObject.put(key, value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            } catch (Exception e) {
            }


            return jsonObject.toString();
        }

        return "";
    }

    /**
     * Returns msg unchanged, null included.
     */
    public static String passThrough(String msg) {
        return msg;
    }
}
