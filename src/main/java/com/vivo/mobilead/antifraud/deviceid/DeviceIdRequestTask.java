package com.vivo.mobilead.antifraud.deviceid;

import com.vivo.mobilead.antifraud.VivoAntiFraud;

/**
 * Gives the caller the device id; when asked to persist, it also asks the server for its id.
 */
final class DeviceIdRequestTask implements Runnable {
    private final DeviceIdProvider provider;
    private final boolean persist;
    private final VivoAntiFraud.IDeviceIdCallback callback;

    DeviceIdRequestTask(DeviceIdProvider provider, boolean persist, VivoAntiFraud.IDeviceIdCallback callback) {
        this.provider = provider;
        this.persist = persist;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (persist) {
            DeviceIdProvider.getRequestConfig(provider).dispatch();
        }
        if (callback != null) {
            callback.onSuccess(provider.getDeviceId());
        }
    }
}
