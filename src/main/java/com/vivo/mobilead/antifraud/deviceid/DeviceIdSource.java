/*
 * A one-method source from which callers read an already encoded device id.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface DeviceIdSource {
    String getEncodedId();
}
