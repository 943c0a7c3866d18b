/*
 * Holds one shared set of init arguments and a started flag that together decide whether a
 * connection attempt may proceed. init must run before start, because start passes the stored
 * context, app key and config to SdkClientManager and uses the context for a stat report.
 * tryConnect reads a channel preference, and resolveFlag may replace that answer with whether
 * start has run.
 */
package com.vivo.unionsdk.login;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.client.loader.SdkClientManager;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.HashMap;

public class PluginConfig {
    /**
     * Set only by start, which ServiceConnector calls after a nonzero connect result.
     */
    private boolean started = false;
    private Context context;
    private String appKey;
    private VivoConfigInfo configInfo;

    private PluginConfig() {
    }

    public void init(Context context, String appKey, VivoConfigInfo configInfo) {
        this.context = context.getApplicationContext();
        this.appKey = appKey;
        this.configInfo = configInfo;
    }

    public void start() {
        started = true;
        LOG.d(StringDecoder2.decode(new byte[]{}, 177), StringDecoder2.decode(new byte[]{}, 69));
        SdkClientManager.getInstance().startInit(context, appKey, configInfo);
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 230), StringDecoder2.decode(new byte[]{}, 175));
        StatReporter.sendReportWithVersion(params, context, 1, context.getPackageName(), null);
    }

    public boolean resolveFlag(boolean flag) {
        // Returns started when the Helpers device check is false and flag is false, and returns
        // flag unchanged otherwise. So with the check false and flag false, the result is false
        // before start and true after it.
        return !Helpers.isVivoMobile() && !flag ? this.started : flag;
    }

    public boolean tryConnect(Context context, int type) {
        boolean flag;
        // The preference key differs by device, and off that device the stored value is inverted.
        if (Helpers.isVivoMobile()) {
            flag = ChannelPrefs.getInstance(context).isEnabled(StringDecoder2.decode(new byte[]{}, 132));
        } else {
            flag = !ChannelPrefs.getInstance(context).isEnabled(StringDecoder.decode(new byte[]{}, 49));
        }
        LOG.d(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 48) + Helpers.isVivoMobile() + StringDecoder2.decode(new byte[]{}, 233) + flag);
        // Type 2 forces false into resolveFlag. That gives started when the device check is false
        // and false when it is true.
        boolean resolveFlag = getInstance().resolveFlag(type == 2 ? false : flag);
        return resolveFlag;
    }

    public static class SingletonHolder {
        public static PluginConfig instance = new PluginConfig();

    }

    public static PluginConfig getInstance() {
        return SingletonHolder.instance;
    }
}
