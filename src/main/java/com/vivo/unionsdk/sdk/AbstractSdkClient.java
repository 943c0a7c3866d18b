/*
 * Provides the shared base for the SDK client: initSdk loads configInfo from the params map,
 * checks whether the code is running in the configured process, and only there starts the startup,
 * channel, refresh, authentication and state subsystems. After state 1 is set, it hands
 * HookManager.install a task that loads plugins, sets state 2 and calls sdkInitCallback.
 * Subclasses read configInfo and otherProcess after calling super.initSdk. Authentication, generic
 * calls, channel info, crash and privacy reporting go to singletons, while the payment, vibration,
 * role and command methods are empty here.
 */
package com.vivo.unionsdk.sdk;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.vivo.unionsdk.ChannelPrefs;
import com.vivo.unionsdk.SdkStartup;
import com.vivo.unionsdk.Wave;
import com.vivo.unionsdk.cache.RefreshManager;
import com.vivo.unionsdk.channel.ChannelInfoManager;
import com.vivo.unionsdk.cmd.JumpUtils;
import com.vivo.unionsdk.dynamic.client.hook.HookManager;
import com.vivo.unionsdk.dynamic.client.internal.ClientContext;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.login.ConfigManager;
import com.vivo.unionsdk.login.ServiceAuthenticator;
import com.vivo.unionsdk.login.state.StateManager;
import com.vivo.unionsdk.open.AuthenticCallback;
import com.vivo.unionsdk.open.ChannelInfoCallback;
import com.vivo.unionsdk.open.InitCallback;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.SignPayInfo;
import com.vivo.unionsdk.open.SignPayResultCallback;
import com.vivo.unionsdk.open.VivoCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.open.template.SdkCall;
import com.vivo.unionsdk.call.handler.CallHandlerFactory;
import com.vivo.unionsdk.plugin.PluginLoader;
import com.vivo.unionsdk.utils.Device;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractSdkClient implements ISdkClient {
    /**
     * Filled from the params map by initSdk and handed on by subclasses, so its content depends on
     * initSdk having run.
     */
    protected VivoConfigInfo configInfo = new VivoConfigInfo();
    /**
     * Only ever set to true, by checkProcess when the current process name differs from the
     * configured one; it gates all later initialization here and in DefaultSdkClient.
     */
    protected boolean otherProcess;

    // Marks the client as running outside the configured process; must be called on the main thread.
    private boolean checkProcess(Context context, String appId, VivoConfigInfo info) {
        // Comparing the calling thread's Looper with the context's main Looper rejects background
        // threads before any configuration changes.
        if (Looper.myLooper() != context.getMainLooper()) {
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 148));
        } else if (TextUtils.isEmpty(appId)) {
            // A null or empty appId is rejected as well, and the throw happens before any process
            // comparison.
            throw new IllegalArgumentException(StringDecoder2.decodeAndDecrypt(new byte[]{}, 144));
        } else {
            String processName = info.getProcessName();
            // With no configured process name, the package name is used, which is the name of the
            // app's default process.
            if (TextUtils.isEmpty(processName)) {
                processName = context.getPackageName();
            }

            // An app type of -1 is treated as unset and becomes 1; initSdk has already passed
            // getAppType to ConfigManager before this runs.
            if (info.getAppType() == -1) {
                info.setAppType(1);
            }

            String currentProcessName = Helpers.getCurrentProcessNameNew(context);

            String message = StringDecoder2.decodeAndDecrypt(new byte[]{}, 214) + processName + StringDecoder2.decodeAndDecrypt(new byte[]{}, 16) + currentProcessName;

            LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 104), message);
            // Example: no configured name, package "com.example.game", current process
            // "com.example.game:remote" gives unequal names, so otherProcess becomes true and the
            // result is false.
            if (!processName.equals(currentProcessName)) {
                this.otherProcess = true;
                return false;
            } else {
                return true;
            }
        }
    }

    private void updateProductFlags(final Context context) {
        // Chooses between two config keys depending on whether the device is a vivo phone; the
        // chosen key is both read and written in the listener.
        final String productKey = Helpers.isVivoMobile() ? StringDecoder2.decodeAndDecrypt(new byte[]{}, 183) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 12);
        RefreshManager.getInstance().refresh(context.getPackageName(), new RefreshManager.RefreshListener() {
            @Override
            public void onRefreshed() {
                String config = RefreshManager.getInstance().getConfig(productKey, "");
                // The flag is true only for a non-empty config that contains either the fixed
                // marker or this device's product name; a missing config defaults to "" and gives
                // false.
                boolean flag = !TextUtils.isEmpty(config) && (config.contains(StringDecoder.decode(new byte[]{}, 8)) || config.contains(Device.getProductName()));
                ChannelPrefs.getInstance(context).setProductFlag(productKey, flag);
            }
        });
    }

    @Override
    public void cancelVibrate() {
    }

    @Override
    public void doAuthentication(AuthenticCallback callback, Activity activity, String appId) {
        ServiceAuthenticator.getInstance().authenticate(callback, activity, appId);
    }

    @Override
    public void doCall(SdkCall call) {
        // The factory picks a handler for each call, and the handler receives this client so it
        // can call back into it.
        CallHandlerFactory.createHandler(call).handle(this, call);
    }

    @Override
    public void gameVibrate(int duration) {
    }

    @Override
    public void getChannelInfo(ChannelInfoCallback callback) {
        ChannelInfoManager.getInstance().addCallback(callback);
    }

    @Override
    public String getVersion() {
        return StringDecoder2.decodeAndDecrypt(new byte[]{}, 152);
    }

    @Override
    public void initSdk(Context context, String appId, final Map<String, String> params, final SdkInitCallback sdkInitCallback, InitCallback initCallback) {
        // The params are read first because checkProcess needs the process name and app type they
        // carry.
        this.configInfo.fromMap(params);
        this.configInfo.setInitCallback(initCallback);
        ConfigManager.getInstance().setEnabled(this.configInfo.isPassPrivacy(), this.configInfo.getAppType());
        // The boolean result is ignored, and the outcome is read through otherProcess instead.
        this.checkProcess(context, appId, this.configInfo);
        // In any other process none of the steps below run, so sdkInitCallback is not called from
        // here.
        if (!this.otherProcess) {
            Wave.start();
            SdkStartup.init(context);
            ChannelInfoManager.getInstance().init(context);
            RefreshManager.getInstance().init(context);
            this.updateProductFlags(context);
            ServiceAuthenticator.getInstance().setSign(appId);
            // State 1 marks that startup has begun, while state 2 is set only inside the task
            // given to HookManager.
            StateManager.getInstance().setState(1);
            HookManager.install(context, params.get(StringDecoder.decode(new byte[]{}, 255)), new SafetyTask() {
                @Override
                public void doTask() {
                    LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 205), StringDecoder.decode(new byte[]{}, 217));
                    PluginLoader.loadPlugins(ClientContext.get(), params);
                    StateManager.getInstance().setState(2);
                    // sdkInitCallback is dereferenced without a check, so a null callback throws
                    // when the task runs.
                    sdkInitCallback.onInitFinished();
                }
            });
        }
    }

    @Override
    public void jumpGameCenter(Activity activity) {
        // Builds a map with the package name under two keys plus fixed entries, then passes it
        // with the package name to JumpUtils.
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, 39), StringDecoder2.decodeAndDecrypt(new byte[]{}, 29));
        String packageName = activity.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 109), packageName);
        String packageName1 = activity.getPackageName();
        params.put(StringDecoder.decode(new byte[]{}, 103), packageName1);
        params.put(StringDecoder.decode(new byte[]{}, 183), StringDecoder2.decodeAndDecrypt(new byte[]{}, 96));
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 62), StringDecoder2.decodeAndDecrypt(new byte[]{}, 255));
        String packageName2 = activity.getPackageName();
        JumpUtils.jumpToGameCenter(activity, StringDecoder.decode(new byte[]{}, 12), packageName2, params);
    }

    @Override
    public void onCrash(Throwable e) {
        StabilityMonitor.getInstance().reportCrash(e, true);
    }

    @Override
    public void onPrivacyAgreed(Context context) {
        ConfigManager.getInstance().reportLaunch(context);
    }

    /**
     * payForGame, paySign and payWithhold do nothing here and never invoke their callbacks, and
     * DefaultSdkClient overrides all three.
     */
    @Override
    public void payForGame(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
    }

    @Override
    public void paySign(Activity activity, SignPayInfo info, SignPayResultCallback callback) {
    }

    @Override
    public void payWithhold(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
    }

    @Override
    public void registerLoginInfo(Activity activity, String s, String s1, String s2, String s3) {
        // Advances the state only if initialization has not gone past state 2.
        if (StateManager.getInstance().getState() <= 2) {
            // States 3 and 4 are set back to back, so later reads see 4, and a second call changes
            // nothing because 4 is greater than 2.
            StateManager.getInstance().setState(3);
            StateManager.getInstance().setState(4);
        }

    }

    /**
     * reportRoleInfo, reset, sendCommand and showCoolLight are no-ops in this class and get
     * behaviour only through overrides.
     */
    @Override
    public void reportRoleInfo(VivoRoleInfo info) {
    }

    @Override
    public void reset() {
    }

    @Override
    public void sendCommand(Context context, String s, String s1, VivoCallback callback) {
    }

    @Override
    public void showCoolLight(int mode) {
    }
}
