/*
 * Told whether a cache check passed, or the AdError that explains why not.
 */
package com.vivo.mobilead.net;

import com.vivo.ad.model.AdError;

public interface CacheCheckListener {
    void onSuccess();

    void onFailure(AdError error);
}
