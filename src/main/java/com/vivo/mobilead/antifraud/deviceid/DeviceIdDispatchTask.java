/*
 * Background task that fills a shared request configuration from its sources and then posts the
 * device ID to the server. run first copies the encoded ID and the app ID into the config when
 * their sources are present. It then builds request parameters from the stored tag plus the global
 * app key and secret, and sends the device ID bytes with the config's response callback. Any
 * exception swallows the whole run.
 */
package com.vivo.mobilead.antifraud.deviceid;

import crypto.ResourceStringDecoder;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.net.RequestBuilder;
import com.vivo.mobilead.antifraud.task.ScheduledTask;

final class DeviceIdDispatchTask extends ScheduledTask {

    /**
     * The provider's shared config, or a config dispatching itself; run writes deviceId and tag
     * into it, so later dispatches see the latest values.
     */
    private DeviceIdProvider.DeviceIdConfig config;

    public DeviceIdDispatchTask(DeviceIdProvider.DeviceIdConfig config, boolean daemon, int priority, boolean thrown, long serialVersionUID, boolean stacktrace) {
        super(daemon, priority, false, 0L, false);
        this.config = config;
    }


    @Override
    public final void run() {
        try {
            if (DeviceIdProvider.DeviceIdConfig.getIdSource(config) != null) {
                DeviceIdProvider.DeviceIdConfig target = config;
                String deviceId = DeviceIdProvider.DeviceIdConfig.getIdSource(target).getEncodedId();
                DeviceIdProvider.DeviceIdConfig.setDeviceId(target, deviceId);
            }

            if (DeviceIdProvider.DeviceIdConfig.getAppIdSource(config) != null) {
                DeviceIdProvider.DeviceIdConfig target = config;
                String appId = DeviceIdProvider.DeviceIdConfig.getAppIdSource(target).getAppId();
                DeviceIdProvider.DeviceIdConfig.setTag(target, appId);
            }

            RequestBuilder builder = RequestBuilder.create(DeviceIdProvider.DeviceIdConfig.getTag(config),VivoAntiFraud.option.getAppKey(), VivoAntiFraud.option.getSecret());
            // If the ID source was absent and no earlier run set deviceId, this read throws and
            // the catch ends the run without a request.
            boolean fake = DeviceIdProvider.DeviceIdConfig.getDeviceId(config).contains(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 201));
            (new HttpRequest()).setParams(builder).send(DeviceIdProvider.DeviceIdConfig.getDeviceId(config).getBytes(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 85)), fake, null, config.listener);
        } catch (Exception e) {
        }

    }
}
