package com.BELBEREN.YLGnmHueTNQH.ads;

import com.ads.view.BaseAd;

/**
 * Told when an ad has loaded, and of each event of it by name.
 */
public interface EventCallback {
    void onLoad(BaseAd ad);

    void onEvent(String eventName, String bundle);
}
