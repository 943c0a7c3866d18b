/*
 * A one-method source from which callers read an app id.
 */
package com.vivo.mobilead.antifraud.deviceid;

public interface AppIdSource {
    String getAppId();
}
