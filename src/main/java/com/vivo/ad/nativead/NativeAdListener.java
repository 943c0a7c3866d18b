/*
 * Callbacks for a native ad request: a list of loaded ads or an error, then show, click and close
 * events.
 */
package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> responses);

    void onAdClose();

    void onAdShow(NativeResponse response);

    void onClick(NativeResponse response);

    void onNoAD(AdError error);
}
