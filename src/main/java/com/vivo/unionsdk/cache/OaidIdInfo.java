/*
 * Adds an oaid to the id info, and passes the vaid to the parent constructor.
 */
package com.vivo.unionsdk.cache;

import com.vivo.unionsdk.open.IdInfo;

public class OaidIdInfo extends IdInfo {
    private final String oaid;

    public OaidIdInfo(String oaid, String vaid) {
        super(vaid);
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }
}
