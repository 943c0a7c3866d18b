package com.vivo.mobilead.antifraud.deviceid2;

import android.content.Context;

/**
 * The identifier source of one more manufacturer. Its service is named nowhere in the project, so
 * it has nothing to read and gives "".
 */
public final class VendorIdProviderH extends IdProvider {
    public VendorIdProviderH(Context context) {
    }

    @Override
    public String getIdentifier() {
        return "";
    }
}
