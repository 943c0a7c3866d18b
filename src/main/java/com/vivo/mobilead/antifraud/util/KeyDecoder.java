/*
 * Converts keys between text and hex in which each byte is bitwise complemented, and also offers
 * null-tolerant string checks and a time-plus-random id. decode runs hexToBytes then invert, and
 * encode runs invert then the same hex loop as toHex, so each reverses the other. The class keeps
 * no state.
 */
package com.vivo.mobilead.antifraud.util;

import app.crypto.StringDecoder2;

import android.text.TextUtils;

import java.util.Locale;
import java.util.Random;

public final class KeyDecoder {

    public static String generateId() {
        // Fills a decoded pattern with the current millisecond time and a random int from 0 to
        // 99999, under a fixed locale.
        return String.format(Locale.CHINA, StringDecoder2.decodeAndDecrypt(new byte[]{}, 172), System.currentTimeMillis(), new Random().nextInt(100000));
    }

    // Random string of lowercase ASCII letters
    private static String randomLetters(int length) {
        char[] chars = new char[length];
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // nextInt(26) gives 0 to 25, and adding 97 maps that onto 'a' to 'z', so 2 becomes
            // 'c'.
            chars[i] = (char) (random.nextInt(26) + 97);
        }
        return new String(chars);
    }

    public static String decode(String key) {
        // Example: "9e" parses to 0x9e, complements to 0x61 and yields "a".
        return new String(invert(hexToBytes(key)));
    }

    private static String encode(String key) {
        byte[] buf = invert(key.getBytes());
        int l = buf.length;
        StringBuilder result = new StringBuilder(l << 1);
        for (byte aBuf : buf) {
            int b = aBuf;
            // Lifts negative bytes into 0 to 255, so -1 prints as "ff" rather than "-1".
            while (b < 0) {
                b += 256;
            }
            if (b < 16) {
                result.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 165));
            }
            result.append(Integer.toString(b, 16));
        }
        return result.toString();
    }

    // Bitwise complement of every byte
    private static byte[]  invert(byte[] b) {
        byte[] result = new byte[b.length];
        for (int i = 0; i < b.length; ++i) {
            result[i] = (byte) ~b[i];
        }
        return result;
    }

    private static byte[] hexToBytes(String str) {
        byte[] bytes = str.getBytes();
        byte[] result = new byte[bytes.length / 2];
        // Steps two characters at a time, so an odd-length key throws, and non-hex pairs throw
        // NumberFormatException.
        for (int i = 0; i < bytes.length; i += 2) {
            String s = new String(bytes, i, 2);
            result[i / 2] = (byte) Integer.parseInt(s, 16);
        }
        return result;
    }


    private static String toHex(byte[] buf) {
        int l = buf.length;
        StringBuilder result = new StringBuilder(l << 1);
        for (byte aBuf : buf) {
            int b = aBuf;
            while (b < 0) {
                b += 256;
            }
            if (b < 16) {
                result.append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 229));
            }
            result.append(Integer.toString(b, 16));
        }
        return result.toString();
    }


    public static boolean isEmpty(String str) {
        return str == null ? true : str.isEmpty();
    }

    private static boolean isBlank(String str) {
        // Trimming first makes whitespace-only input count as blank.
        return isEmpty(null == str ? null : str.trim());
    }

    private static boolean notBlank(String str) {
        return !isBlank(str);
    }

    public static boolean notEmpty(String str) {
        return !isEmpty(str);
    }

    private static String trimOrNull(String str) {
        return (null == str) ? null : str.trim();
    }

    private static String nullToEmpty(String str) {
        return (null == str) ? "" : str;
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
