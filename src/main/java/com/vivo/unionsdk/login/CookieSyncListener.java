package com.vivo.unionsdk.login;

/**
 * Told when {@link AccountCookieManager#syncCookies} has put the saved account cookies back.
 */
public interface CookieSyncListener {
    void onComplete();
}
