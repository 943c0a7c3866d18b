/*
 * Turns the values of a form map into one URL-encoded string. buildSignedQuery ignores the keys,
 * URL-decodes each value, and joinSortedValues sorts the results into an array for signAndEncode.
 * signAndEncode joins the values, each preceded by a decoded separator, and drops 4-byte sequences
 * through removeSupplementaryChars. It then passes the text through Wave.waveStringNet, prepends a
 * decoded prefix and URL-encodes the whole. The null and exception paths shown log or print their
 * error and return an empty string instead of throwing.
 */
package com.vivo.unionsdk.cookie;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;

import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.utils.LOG;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UrlSigner {
    /**
     * A null map is logged with a fresh Throwable, so its stack trace is recorded, and gives an
     * empty string. An empty map also ends as an empty string, via joinSortedValues.
     */
    public static String buildSignedQuery(Context context, HashMap<String, String> forms) {
        if (forms == null) {
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 144), ResourceUtils.decode(new byte[]{}, 92), new Throwable());
            return "";
        }
        // Only values are kept, so two maps with the same values under different keys give the
        // same output.
        ArrayList<String> sortedValues = collectDecodedValues(forms, true);
        return joinSortedValues(context, sortedValues);
    }

    /**
     * Null values become empty strings. When decoding is on, URLDecoder also turns '+' into a
     * space, so "a+b" becomes "a b". If the charset lookup throws UnsupportedEncodingException,
     * the trace is printed and the undecoded value is kept.
     */
    private static ArrayList<String> collectDecodedValues(HashMap<String, String> forms, boolean decodeValues) {
        ArrayList<String> values = new ArrayList();
        if (forms != null && !forms.isEmpty()) {
            for (Map.Entry<String, String> entry : forms.entrySet()) {
                String value = (String) entry.getValue();
                String value2 = value == null ? "" : value;
                if (decodeValues) {
                    try {
                        value2 = URLDecoder.decode(value2, ResourceStringDecoder.decode(new byte[]{}, 11));
                    } catch (UnsupportedEncodingException e) {
                        UnsupportedEncodingException unsupportedEncodingException = e;
                        unsupportedEncodingException.printStackTrace();
                    }
                }
                values.add(value2);
            }
        }
        return values;
    }

    private static String joinSortedValues(Context context, ArrayList<String> sortedValues) {
        if (sortedValues == null || sortedValues.size() <= 0) {
            return "";
        }
        // Sorting in place makes the result independent of HashMap iteration order. For example,
        // values "b", "a", "c" are passed on as "a", "b", "c".
        Collections.sort(sortedValues);
        CharSequence[] args = new CharSequence[sortedValues.size()];
        for (int i = 0; i < sortedValues.size(); i++) {
            args[i] = (CharSequence) sortedValues.get(i);
        }
        return signAndEncode(context, args);
    }

    private static String signAndEncode(Context context, Object... values) {
        // Context is only null-checked here. A null context or array is logged and yields an empty
        // string.
        if (context == null || values == null) {
            LOG.e(ResourceUtils.decode(new byte[]{}, 179), ResourceUtils.decode(new byte[]{}, 102));
            return "";
        }
        try {
            StringBuffer buffer = new StringBuffer();
            Object[] objArr = values;
            int length = objArr.length;
            int i = 0;
            while (i < length) {
                Object obj = objArr[i];
                if (obj == null) {
                    obj = "";
                }
                // Every value, with null treated as empty, is appended after the separator. So n
                // values produce n separators, including a leading one.
                buffer.append(ResourceStringDecoder.decode(new byte[]{}, 214)).append(obj.toString());
                i++;
            }
            // Order matters: supplementary bytes are removed before Wave.waveStringNet sees the
            // text, and the prefix is added before URL-encoding. Any Throwable gives an empty
            // string.
            return URLEncoder.encode(ResourceUtils.decode(new byte[]{}, 84) + Wave.waveStringNet(removeSupplementaryChars(buffer.toString())), ResourceStringDecoder.decode(new byte[]{}, 233));
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    // Drops every 4-byte UTF-8 sequence from the encoded string
    private static String removeSupplementaryChars(String unsignedStr) {
        try {
            List<Byte> arrayList = new ArrayList();
            byte[] bytes = unsignedStr.getBytes(ResourceUtils.decode(new byte[]{}, 65));
            int len = bytes.length;
            int i = 0;
            while (i < len) {
                byte b = bytes[i];
                // Masking with 248 and getting 240 matches a lead byte of the form 11110xxx. When
                // at least four bytes remain, the lead byte and the next three are skipped. For
                // bytes 41 F0 9F 98 80 42, only 41 42 are kept. A lead byte with fewer than four
                // bytes left is kept as is.
                if ((b & 248) == 240 && len - i >= 4) {
                    i += 3;
                } else {
                    arrayList.add(Byte.valueOf(b));
                }
                i++;
            }
            // The kept bytes are copied back into an array so they can be decoded with a named
            // charset.
            byte[] newBytes = new byte[arrayList.size()];
            for (i = 0; i < newBytes.length; i++) {
                newBytes[i] = ((Byte) arrayList.get(i)).byteValue();
            }
            return new String(newBytes, ResourceStringDecoder.decode(new byte[]{}, 175));
        } catch (Exception e) {
            Exception e2 = e;
            String message = e2.getMessage();
            LOG.e(ResourceStringDecoder.decode(new byte[]{}, 164), message, e2);
            return "";
        }
    }
}
