package com.vivo.unionsdk.open;

import java.util.HashMap;

/**
 * A recharge of the game's currency through the service app.
 */
public class VivoRechargeInfo {
    private String transNo;

    public String getTransNo() {
        return transNo;
    }

    public void setTransNo(String transNo) {
        this.transNo = transNo;
    }

    public HashMap<String, String> toMapParams() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("transNo", transNo);
        return map;
    }
}
