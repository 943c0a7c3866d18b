package com.vivo.unionsdk.open;

/**
 * The device ids the SDK may send (the vendor id; the OAID in {@link com.vivo.unionsdk.cache.OaidIdInfo}).
 */
public class IdInfo {
    private final String vaid;

    public IdInfo(String vaid) {
        this.vaid = vaid;
    }

    public String getVaid() {
        return vaid;
    }
}
