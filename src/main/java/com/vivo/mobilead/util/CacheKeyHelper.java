package com.vivo.mobilead.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Keys for cached files and ids for download sessions.
 */
public final class CacheKeyHelper {

    private CacheKeyHelper() {
    }

    /**
     * The hex MD5 of the url, or its hash code when there is no MD5.
     */
    public static String generateKey(String url) {
        if (url == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(url.hashCode());
        }
    }

    public static String generateId() {
        return UUID.randomUUID().toString();
    }
}
