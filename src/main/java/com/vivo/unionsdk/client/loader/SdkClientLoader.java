/*
 * Loads the ISdkClient in the background, racing a worker-thread load against a 5000 ms UI-thread
 * timeout. Whichever reaches the LoadCallback first delivers a client and clears the callback
 * field, so the other side finds it null and delivers nothing. The worker tries a downloaded
 * plugin client when config, app type and API level allow it, and otherwise builds the built-in
 * ClientPolicyImpl client. Result codes passed on are 0 for a plugin client, 1 when no plugin was
 * tried, 2 when the plugin path returned null, and 3 on timeout.
 */
package com.vivo.unionsdk.client.loader;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.cache.RefreshManager;
import com.vivo.unionsdk.client.loader.plugin.PluginLoader;
import com.vivo.unionsdk.plugin2.PluginRegistry;
import com.vivo.unionsdk.plugin2.VersionInfo;
import com.vivo.unionsdk.update.check.UpdateChecker;
import com.vivo.unionsdk.dynamic.client.internal.ClientPolicyImpl;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.IClientPolicy;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.SafetyTask;
import com.vivo.unionsdk.utils.ThreadUtils;

/**
 * Is responsible for loading client.
 */
class SdkClientLoader {

    /**
     * Receives the chosen client together with one of the result codes 0 to 3.
     */
    public interface LoadCallback {
        void onClientLoaded(ISdkClient client, int loadResult);
    }

    /**
     * Holds the degrade client from whichever policy ran last, and is what getClient returns
     * rather than the client handed to LoadCallback.
     */
    private ISdkClient client;
    /**
     * Being non-null means no client has been delivered yet; each delivery path sets it to null
     * right after calling it.
     */
    private LoadCallback callback;

    public SdkClientLoader() {
    }

    public void load(final Context context, final LoadCallback callback, final int loadType) {
        this.callback = callback;
        final SafetyTask dealWithTimeoutTask = new SafetyTask() {
            @Override
            public void doTask() {
                // If the worker already delivered, the field is null and the timeout does nothing.
                if (SdkClientLoader.this.callback != null) {
                    // Loading took too long, hand over the built-in client.
                    SdkClientLoader.this.callback.onClientLoaded(createFallbackClient(context, loadType), 3);
                    SdkClientLoader.this.callback = null;
                }
            }
        };
        // Arms the timeout before starting the worker, so a load longer than 5000 ms gets the
        // built-in client with code 3.
        ThreadUtils.runOnUiThread(5000, dealWithTimeoutTask);

        ThreadUtils.runOnWorkerThread(new SafetyTask() {
            @Override
            public void doTask() {
                doLoad(context, loadType);
                // The timeout is cancelled only after doLoad returns, and doLoad has already
                // nulled the callback by then, so a late timeout is still harmless.
                ThreadUtils.removeFromUiThread(dealWithTimeoutTask);
            }
        });
    }

    public ISdkClient getClient() {
        return client;
    }

    private void doLoad(Context context, int loadType) {
        // Config with version check.
        boolean isPluginEnabled =
                TextUtils.equals(RefreshManager.getInstance().getConfig(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x84),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x2c)),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xf3));

        RefreshManager refreshManager = RefreshManager.getInstance();
        // The minimum API level falls back to 23 both when the config key is absent and when its
        // value does not parse.
        int min_sdk_google = Helpers.stringToInt(
        		refreshManager.getConfig(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x4a), String.valueOf(23)), 23);
        
        // Try to load plugin client first.
        int loadResult = 1;
        ISdkClient sdkClient = null;
        // The plugin path runs only when all three checks pass, for example a third-party app with
        // the plugin flag on, on API 23 or higher under the default.
        if (Helpers.isThirdApp() && isPluginEnabled && Build.VERSION.SDK_INT >= min_sdk_google) {
            // Check if there is any new plugin.
            if(!Helpers.isVivoMobile()) {
                // The update check runs only when Helpers.isVivoMobile returns false, and before
                // the registry is read.
                UpdateChecker.checkUpdate(context);
            }

            PluginRegistry registry = PluginRegistry.getInstance(context);
            VersionInfo latestVersion = registry.getLatestVersion();
            // With no registered version, loadResult stays 1 and the built-in client is used.
            if (latestVersion != null) {
                String msg = StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x83) + latestVersion.name;
                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xde), msg);
                sdkClient = createPluginClientSafely(context, latestVersion, loadType);
                // Exceptions inside the plugin path are replaced by the built-in client, so code 2
                // appears only when that path itself returns null, such as after a failed install.
                loadResult = (sdkClient == null) ? 2 : 0;
                StabilityReporter.report(context, loadResult, latestVersion.name, 1);
            }
        }

        // Covers both a skipped plugin path and a null plugin result.
        if (sdkClient == null) {
            LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 0x28), StringDecoder2.decodeAndDecrypt(new byte[]{}, 0xf));
            // No plugin client, use the built-in client instead.
            sdkClient = createFallbackClient(context, loadType);
        }

        if (callback != null) {
            callback.onClientLoaded(sdkClient, loadResult);
            callback = null;
        }
    }

    /**
     * Any Throwable, including linkage errors from plugin classes, is reported to StabilityMonitor
     * and answered with the built-in client.
     */
    private ISdkClient createPluginClientSafely(Context context, VersionInfo versionInfo, int loadType) {
        try {
            return createPluginClient(context, versionInfo, loadType);
        } catch (Throwable e) {
            StabilityMonitor.getInstance().reportError(e, false);
            return createFallbackClient(context, loadType);
        }
    }

    /**
     * Returns null only when installation fails, and class lookup or instantiation errors
     * propagate to the caller.
     */
    private ISdkClient createPluginClient(Context context, VersionInfo versionInfo, int loadType) 
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // Install plugin.
        if (!PluginLoader.install(context, versionInfo)) {
            // Install plugin failed.
            return null;
        }

        // Create class loader for plugin.
        ClassLoader pluginClassLoader = PluginLoader.createClassLoader(context, versionInfo);

        // Create client policy for plugin.
        String policyClassName = StringDecoder2.decodeAndDecrypt(new byte[]{}, 0x1c);
        // Loads the policy class from the plugin's class loader without initializing it, and
        // newInstance then needs an accessible no-argument constructor.
        Class<?> policyClass = Class.forName(policyClassName, false, pluginClassLoader);
        IClientPolicy clientPolicy = (IClientPolicy) policyClass.newInstance();

        // Create client by policy.
        client = clientPolicy.createDegradeClient(context);
        // Both the plugin and built-in paths take activity info from SdkClientManager before
        // creating the client.
        SparseArray<ActivityInfo> activityInfo = SdkClientManager.getInstance().takeActivityInfo(context);
        return clientPolicy.createClient(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 0xd6), activityInfo, loadType);
    }

    private ISdkClient createFallbackClient(Context context, int loadType) {
        // Load built-in plugged client.
        IClientPolicy clientPolicy = new ClientPolicyImpl();

        // Create client by policy.
        client = clientPolicy.createDegradeClient(context);
        SparseArray<ActivityInfo> activityInfo = SdkClientManager.getInstance().takeActivityInfo(context);
        return clientPolicy.createClient(context, StringDecoder.decodeAndDecrypt(new byte[]{}, 0x5c), activityInfo, loadType);
    }
}
