package com.ads.view;

/**
 * AdClick Listener
 */
public interface AdClickListener {
    /**
     * This is the only abstract method, so a lambda or method reference fits.
     */
    void onAdClick();
}
