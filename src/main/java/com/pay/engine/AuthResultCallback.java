/*
 * Callback that receives a Settings2 and a DeviceInfo together in one onResult call.
 */
package com.pay.engine;

import app.auth.model.DeviceInfo;
import app.auth.model.Settings2;

public interface AuthResultCallback {
    public void onResult(Settings2 settings, DeviceInfo deviceInfo);
}
