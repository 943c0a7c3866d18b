package com.vivo.unionsdk.login;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.Context;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.cache.RefreshManager;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

/**
 * Keeps process-wide launch settings and runs the startup steps. reportLaunch marks the manager
 * enabled and sends a launch report, whose contents depend on whether PluginConfig can connect. It
 * starts PluginConfig if that still fails, then calls init. init schedules a refresh that later
 * stores a product flag, and may start an update check based on remote config values. The fields
 * mode, enabled and channel are shared mutable state with no synchronization.
 */
public class ConfigManager {
    /**
     * Sent only in the report built when PluginConfig cannot connect.
     */
    private int mode = 1;

    private boolean enabled = true;
    private int channel = 1;

    public static class InstanceHolder {
        public static final ConfigManager instance = new ConfigManager();
    }

    public static ConfigManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Asynchronous: the flag is written to ChannelPrefs only once the refresh callback fires, not
     * when this method returns. The key depends on the Helpers device check.
     */
    private void loadDeviceFlag(final Context context) {
        final String key = Helpers.isVivoMobile() ?
                ResourceUtils.decodeAndDecrypt(new byte[]{}, 26) :
                ResourceUtils.decodeAndDecrypt(new byte[]{}, 25);

        RefreshManager.getInstance().refresh(context.getPackageName(), new RefreshManager.RefreshListener() {
            @Override
            public void onRefreshed() {
                String value = RefreshManager.getInstance().getConfig(key, "");
                boolean result = false;
                if (!TextUtils.isEmpty(value)) {
                    // True when the config value contains the decoded marker or the device's
                    // product name. An empty or missing value gives false.
                    result = (value.contains(ResourceStringDecoder.decodeAndString(new byte[]{}, 66)) ||
                            value.contains(Device.getProductName()));
                }
                ChannelPrefs.getInstance(context).setProductFlag(key, result);
            }
        });
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @param enabled 是否启用
     */
    public void setEnabled(boolean enabled, int channel) {
        this.enabled = enabled;
        // Once channel is -1 it never changes again. For example, setEnabled(true, -1) stores -1,
        // and a later setEnabled(true, 5) leaves it at -1.
        if (this.channel != -1) {
            this.channel = channel;
        }
    }

    public void init(Context context) {
        if (context == null) {
            LOG.e(ResourceUtils.decodeAndDecrypt(new byte[]{}, 209),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 67)
            );
            return;
        }

        loadDeviceFlag(context);

        String platformBoolStr = RefreshManager.getInstance().getConfig(ResourceStringDecoder.decodeAndString(new byte[]{}, 252),
                ResourceStringDecoder.decodeAndString(new byte[]{}, 196));
        boolean bool = TextUtils.equals(platformBoolStr, ResourceUtils.decodeAndDecrypt(new byte[]{}, 1));
        final String sdkStr = String.valueOf(android.os.Build.VERSION_CODES.M);
        // The minimum SDK comes from remote config and defaults to API 23. For example, a value of
        // 26 on an API 25 device skips the update check.
        int sdkVersion = Helpers.stringToInt(RefreshManager.getInstance().getConfig(ResourceUtils.decodeAndDecrypt
                        (new byte[]{}, 103),
                sdkStr), android.os.Build.VERSION_CODES.M);
        // All four conditions must hold: a third-party app, the config flag matching, a high
        // enough SDK level, and the Helpers device check returning false.
        if (Helpers.isThirdApp() && bool && android.os.Build.VERSION.SDK_INT >= sdkVersion && !Helpers.isVivoMobile()) {
            UpdateChecker.checkUpdate(context);
        }

        String result = ResourceUtils.decodeAndDecrypt(new byte[]{}, 123) + Helpers.isVivoMobile();
        LOG.d(ResourceStringDecoder.decodeAndString(new byte[]{}, 53), result);
    }


    /**
     * 上报启动
     */
    public void reportLaunch(Context context) {
        // Setting enabled here makes every later setMode call do nothing until setEnabled(false,
        // ...) is called.
        enabled = true;
        Context application = context.getApplicationContext();
        // On success the report uses the application context and a fixed channel of 1. Otherwise
        // it uses the stored mode and channel.
        if (PluginConfig.getInstance().tryConnect(context, channel)) {
            HashMap<String, String> params = new HashMap<String, String>();
            String launchTime = String.valueOf(System.currentTimeMillis());
            params.put(ResourceStringDecoder.decodeAndString(new byte[]{}, 227), launchTime);
            params.put(ResourceUtils.decodeAndDecrypt(new byte[]{}, 185),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 149));
            params.put(ResourceStringDecoder.decodeAndString(new byte[]{}, 89),
                    ResourceUtils.decodeAndDecrypt(new byte[]{}, 4));
            StatReporter.sendReportWithVersion(params, application, 1,
                    application.getPackageName(), null);
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put(ResourceStringDecoder.decodeAndString(new byte[]{}, 116),
                    ResourceStringDecoder.decodeAndString(new byte[]{}, 218));
            params.put(ResourceStringDecoder.decodeAndString(new byte[]{}, 2),
                    String.valueOf(mode));
            StatReporter.sendReportWithVersion(params, context, channel,
                    context.getPackageName(), null);
        }

        // tryConnect is called a second time. PluginConfig is started only if this second attempt
        // also fails.
        if (!PluginConfig.getInstance().tryConnect(context, channel)) {
            PluginConfig.getInstance().start();
        }
        LOG.d(ResourceStringDecoder.decodeAndString(new byte[]{}, 167),
                ResourceUtils.decodeAndDecrypt(new byte[]{}, 68)
        );
        // init runs after the report, so the update check and flag refresh always follow the
        // launch report.
        init(context);
    }

    /**
     * The mode changes only while the manager is disabled.
     */
    public void setMode(int mode) {
        if (enabled) {
            return;
        }
        this.mode = mode;
    }
}
