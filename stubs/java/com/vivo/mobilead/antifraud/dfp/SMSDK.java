// Stand-in for the device-fingerprint SDK that the anti-fraud part calls (not part of this build):
// it hands the stored value back as it is.
package com.vivo.mobilead.antifraud.dfp;

public class SMSDK {

    public static String xx6(String value, String name) {
        return value;
    }
}
