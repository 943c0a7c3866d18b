/*
 * Every stored value lives in one private preferences file: the Base64 AES key, one Base64 blob
 * per account under PREFIX plus the account name, and the name of the last account. encrypt and
 * decrypt both fetch the key through the synchronized key method, so the first caller creates and
 * stores it and later callers read the same bytes back. Each blob is the 12-byte IV followed by
 * the GCM ciphertext and its 16-byte tag.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Keeps each account's web cookies encrypted in the app's private preferences (AES-GCM under a
 * random key made on first use), and the name of the account signed in last.
 */
public final class CookieEncryptUtil {
    private static final String FILE = "vivo_union_cookies";
    private static final String KEY_SECRET = "secret";
    private static final String KEY_LAST = "last_account";
    private static final String PREFIX = "cookie_";

    private CookieEncryptUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first-time callers cannot each make a different key; commit, not
     * apply, writes the key before the method returns.
     */
    private static synchronized SecretKeySpec key(Context context) {
        SharedPreferences prefs = prefs(context);
        String saved = prefs.getString(KEY_SECRET, null);
        byte[] raw;
        if (saved == null) {
            // 16 random bytes give an AES-128 key.
            raw = new byte[16];
            new SecureRandom().nextBytes(raw);
            prefs.edit().putString(KEY_SECRET, Base64.encodeToString(raw, Base64.NO_WRAP)).commit();
        } else {
            raw = Base64.decode(saved, Base64.NO_WRAP);
        }
        return new SecretKeySpec(raw, "AES");
    }

    public static boolean encrypt(Context context, String account, String cookie) throws Exception {
        // A fresh random 12-byte IV on each call, because GCM must not reuse an IV under one key.
        byte[] iv = new byte[12];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key(context), new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(cookie.getBytes(StandardCharsets.UTF_8));
        // The layout is the IV, then the ciphertext with its tag: a 5-byte cookie gives 12 + 5 +
        // 16 = 33 bytes before Base64.
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        // Returns commit's result, so false means the write failed; an exception from the cipher
        // goes to the caller.
        return prefs(context).edit().putString(PREFIX + account, Base64.encodeToString(out, Base64.NO_WRAP)).commit();
    }

    /** The account's cookies, or null when none are kept or they cannot be opened. */
    public static String decrypt(Context context, String account) {
        String saved = prefs(context).getString(PREFIX + account, null);
        if (saved == null) {
            return null;
        }
        try {
            byte[] in = Base64.decode(saved, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The first 12 bytes are read back as the IV and the rest as ciphertext; a wrong key
            // or altered bytes make doFinal throw, which lands in the catch.
            cipher.init(Cipher.DECRYPT_MODE, key(context), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LOG.e("CookieEncryptUtil", "cannot open the saved cookies", e);
            return null;
        }
    }

    public static String getLastAccount(Context context) {
        // Gives an empty string, not null, when no account was recorded.
        return prefs(context).getString(KEY_LAST, "");
    }

    public static void updateLastAccount(Context context, String account) {
        // apply writes in the background, unlike the commit calls above.
        prefs(context).edit().putString(KEY_LAST, account).apply();
    }
}
