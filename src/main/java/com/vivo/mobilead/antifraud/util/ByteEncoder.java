/*
 * Static helpers that turn bytes into Base64 or hex text, read a whole file as UTF-8, and check a
 * permission against the context AppContextHolder holds. They keep no state of their own.
 */
package com.vivo.mobilead.antifraud.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.vivo.mobilead.antifraud.deviceid.ReportInfo;
import com.vivo.mobilead.antifraud.report.AppContextHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Encoding and file helpers of the anti-fraud part.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    /** Base64 text of the bytes, on one line; callers treat it as a step that may fail. */
    public static String encode(byte[] data) throws IOException {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static String encode(String text) {
        // The text is taken as UTF-8 bytes, and a null text throws.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** Lower-case hex of the bytes; callers treat it as a write step that may fail. */
    public static String toHex(byte[] data) throws IOException {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            // Example: the byte 0xA5 is -91, and -91 >> 4 is -6, which & 0xf makes 10 ('a'), while
            // -91 & 0xf is 5, giving "a5". The mask undoes the sign extension.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    public static JSONObject toJson(ReportInfo info) throws JSONException {
        return info.toJson();
    }

    /** Whether the app holds the permission. */
    public static boolean isEnabled(String permission) {
        Context context = AppContextHolder.context;
        // The answer is false until the context has been set.
        return context != null
                && context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static String readFile(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        // The stream is closed even when a read fails, and an error from close is dropped so it
        // cannot hide the first one.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The whole file is held in memory before it is decoded.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            closeQuietly(in);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
