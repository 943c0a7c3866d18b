package com.vivo.mobilead.antifraud.deviceid2;

/**
 * An identifier source that loads the identifier from a vendor service or provider.
 */
public abstract class BleAdvertiseCallback extends IdProvider {

    public abstract String loadIdentifier();

    @Override
    public String getIdentifier() {
        return loadIdentifier();
    }
}
