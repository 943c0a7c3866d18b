/*
 * Keeps an account's cookie string encrypted in local storage and copies it into the WebView
 * cookie store when asked. getInstance must run first, because it stores the application context
 * that every other method passes to CookieEncryptUtil. encryptAndSave writes the cookie under the
 * account's preferred id and records that id as the last account. syncCookies picks an account id,
 * decrypts its stored text, splits it into name/value pairs with parseCookies, and writes each
 * pair into the WebView CookieManager.
 */
package com.vivo.unionsdk.login;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.vivo.sdkplugin.account.AccountRecord;
import com.vivo.unionsdk.cookie.WebCookies;
import com.vivo.unionsdk.utils.CookieEncryptUtil;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;
import java.util.Map;

public class AccountCookieManager {
    /**
     * Shared by the single instance and replaced on every getInstance call; it stays null until
     * the first call.
     */
    private static Context appContext;

    private AccountCookieManager() {
    }

    /**
     * Stores the application context rather than the caller's context, then returns the one
     * holder-created instance.
     */
    public static AccountCookieManager getInstance(Context context) {
        appContext = context.getApplicationContext();
        return InstanceHolder.getInstance();
    }
    /**
     * Splits the text into items, then splits each item into two parts. An item that yields one or
     * three parts is dropped. Keys are trimmed but values are not, and a repeated key keeps its
     * last value. Empty or null input gives an empty map.
     */
    private static Map<String, String> parseCookies(String cookies) {
        Map<String, String> pairs = new HashMap<String, String>();
        if (TextUtils.isEmpty(cookies)) {
            return pairs;
        }
        String[] itemList = cookies.split(ResourceUtils.decodeAndDecrypt(new byte[]{}, 204));
        for (String item : itemList) {
            if (!TextUtils.isEmpty(item)) {
                String[] entry = item.split(ResourceUtils.decodeAndDecrypt(new byte[]{}, 233));
                if (entry.length == 2) {
                    pairs.put(entry[0].trim(), entry[1]);
                }
            }
        }
        return pairs;
    }
    /**
     * 加密存储
     */
    public boolean encryptAndSave(AccountRecord accountRecord, String cookie) {
        // A null record is handled like an empty id, so the method returns false without touching
        // storage.
        String username = accountRecord != null ? accountRecord.getPreferredId() : null;
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(cookie)) {
            return false;
        }

        boolean saved = false;
        try {
            boolean encrypted = CookieEncryptUtil.encrypt(appContext, username, cookie);
            // The last account is recorded even when encrypt returns false, but not when encrypt
            // throws.
            CookieEncryptUtil.updateLastAccount(appContext, username);
            saved = encrypted;
        } catch (Exception e) {
            LOG.i(ResourceUtils.decodeAndDecrypt(new byte[]{}, 78),
                    ResourceUtils.decodeAndDecrypt(new byte[]{}, 111) + e.toString()
            );
        }
        return saved;
    }

    /**
     * 同步cookie
     */
    public void syncCookies(CookieSyncListener listener) {
        if (listener == null) {
            return;
        }
        // The account comes from the order cookie. The stored last account is used only when a
        // record exists but has no preferred id. A null record leaves the id null and ends at the
        // early-return branch.
        AccountRecord account = WebCookies.parseOrderCookie(ResourceStringDecoder.decodeAndString(new byte[]{}, 6));
        String username = account != null ? account.getPreferredId() : null;
        if (account != null && TextUtils.isEmpty(username)) {
            // 获取最后登录的账号
            username = CookieEncryptUtil.getLastAccount(appContext);
            LOG.i(ResourceUtils.decodeAndDecrypt(new byte[]{}, 252),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 176) + username
            );
            LoginManager.getInstance().reportToken(username);
        }

        // This branch sits outside the try block, so it calls onComplete itself. Each path with a
        // non-null listener calls onComplete exactly once.
        if (TextUtils.isEmpty(username)) {
            LOG.i(ResourceUtils.decodeAndDecrypt(new byte[]{}, 37),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 196)
            );
            listener.onComplete();
            return;
        }
        try {
            String text = CookieEncryptUtil.decrypt(appContext, username);
            // Returning inside try still runs the finally block.
            if (TextUtils.isEmpty(text)) {
                // 监听器在 finally 中回调
                return;
            }

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            Map<String, String> map = parseCookies(text);
            for (Map.Entry<String, String> item : map.entrySet()) {
                cookieManager.setCookie(ResourceUtils.decodeAndDecrypt(new byte[]{}, 14),
                        item.getKey() + ResourceStringDecoder.decodeAndString(new byte[]{}, 245) + item.getValue());
            }

            // Writes the cookies just set to persistent storage.
            cookieManager.flush();
        } catch (Exception e) {
            LOG.e(ResourceStringDecoder.decodeAndString(new byte[]{}, 11),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 165) + e.toString()
            );
        } finally {
            listener.onComplete();
        }
    }

    /**
     * 获取最后登录的用户
     */
    public String getLastAccount() {
        return CookieEncryptUtil.getLastAccount(appContext);
    }

    public static final class InstanceHolder {
        private static final AccountCookieManager instance = new AccountCookieManager();

        public static AccountCookieManager getInstance() {
            return instance;
        }

    }
}
