package com.vivo.sdkplugin.pay;

import com.vivo.unionsdk.open.VivoPayInfo;

/**
 * Told the pay information the service app sent for a verified purchase (null when there is none).
 */
public interface PayInfoCallback {
    void onPayInfo(VivoPayInfo payInfo);
}
