package com.vivo.ad.nativead;

/**
 * One loaded native ad, as handed to a {@link NativeAdListener}.
 */
public interface NativeResponse {
}
