/*
 * Singleton that drives SDK startup. init sets privacy, config and activity tracking, builds a
 * proxy client, may replace the process-wide HTTPS hostname verifier, and starts SdkClientLoader,
 * whose ClientLoadCallback fills sdkClient and client. Calls on the proxy from getClient are never
 * run directly; each one is queued as a MethodInvoker on the InitDispatcher. startInit hands the
 * loaded client, the config map and the callbacks to that same dispatcher. The static accessors
 * that take a manager expose private state to the package's callbacks.
 */
package com.vivo.unionsdk.client.loader;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.vivo.unionsdk.dispatch.InitDispatcher;
import com.vivo.unionsdk.dispatch.MethodInvoker;
import com.vivo.unionsdk.dynamic.stability.StabilityMonitor;
import com.vivo.unionsdk.dynamic.stability.StabilityReporter.StabilityRecord;
import com.vivo.unionsdk.cache.RefreshManager;
import com.vivo.unionsdk.component.SdkBootstrap;
import com.vivo.unionsdk.login.ConfigManager;
import com.vivo.unionsdk.login.state.lifecycle.ActivityLifecycleTracker;
import com.vivo.unionsdk.open.MiitIds;
import com.vivo.unionsdk.open.SdkInitCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.shared.ActivityInfo;
import com.vivo.unionsdk.open.shared.ISdkClient;
import com.vivo.unionsdk.report.StatReporter;
import com.vivo.unionsdk.security.StrictHostnameVerifier;
import com.vivo.unionsdk.utils.DoubleCallInterceptor;
import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public class SdkClientManager {
    /**
     * Methods whose repeat calls DoubleCallInterceptor may drop.
     */
    private final static Set<String> blockedMethodNames = new HashSet<>();
    /**
     * Methods that trigger collection of device identifiers before they are queued.
     */
    private final static Set<String> deviceMethodNames = new HashSet<>();

    static {
        blockedMethodNames.add(StringDecoder2.decodeAndDecrypt(new byte[]{}, 29));
        blockedMethodNames.add(StringDecoder2.decodeAndDecrypt(new byte[]{}, 106));
        blockedMethodNames.add(ResourceStringDecoder.decode(new byte[]{}, 42));
        // Starts as a copy of the blocked set, so every blocked name also triggers MiitIds; three
        // more names are added after it.
        deviceMethodNames.addAll(blockedMethodNames);
        deviceMethodNames.add(ResourceStringDecoder.decode(new byte[]{}, 229));
        deviceMethodNames.add(StringDecoder2.decodeAndDecrypt(new byte[]{}, 199));
        deviceMethodNames.add(StringDecoder2.decodeAndDecrypt(new byte[]{}, 164));
    }

    /**
     * The strict check that the global verifier installed in installHostnameVerifier uses first.
     */
    private final HostnameVerifier hostnameVerifier = new StrictHostnameVerifier(false);
    private Context appContext;
    private ISdkClient client;
    private ISdkClient proxyClient;
    private SdkInitCallback initCallback;
    private final Map<String, String> configMap = new HashMap<>();
    private final InitDispatcher dynamicLoader = new InitDispatcher();
    /**
     * The loaded implementation. It is null until onClientLoaded runs, and both the proxy's
     * warning and getClientClassLoader check for that.
     */
    private ISdkClient sdkClient;
    /**
     * Default of 1 until init reads the real value from VivoConfigInfo; the proxy uses it when it
     * re-enables privacy consent.
     */
    private int appType = 1;

    /**
     * Tracks activities from init until takeActivityInfo hands them over once and sets this field
     * to null.
     */
    private ActivityLifecycleTracker activityCache = new ActivityLifecycleTracker();

    public static Set getBlockedMethodNames() {
        return blockedMethodNames;
    }

    /**
     * Private, so the only instance is the one InstanceHolder creates.
     */
    private SdkClientManager() {
    }

    public static Set getDeviceMethodNames() {
        return deviceMethodNames;
    }

    /**
     * Each proxied call returns null at once after it is wrapped in a MethodInvoker and queued, so
     * callers never see a result from the real client.
     */
    private ISdkClient createProxyClient() {
        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                // For blocked names, DoubleCallInterceptor looks at the full generic signature to
                // decide whether this call repeats an earlier one; a repeat is dropped and never
                // queued.
                if (getBlockedMethodNames().contains(method.getName())) {
                    if (DoubleCallInterceptor.intercept(method.toGenericString())) {
                        LOG.e(ResourceStringDecoder.decode(new byte[]{}, 33), StringDecoder2.decodeAndDecrypt(new byte[]{}, 185) + method.toGenericString());
                        return null;
                    }
                }
                LOG.d(StringDecoder2.decodeAndDecrypt(new byte[]{}, 19), StringDecoder2.decodeAndDecrypt(new byte[]{}, 189) + method.toGenericString() + ResourceStringDecoder.decode(new byte[]{}, 149) + Helpers.isDynamicEnv());
                // One method name turns privacy consent back on for the current appType before the
                // call is queued.
                if (TextUtils.equals(StringDecoder2.decodeAndDecrypt(new byte[]{}, 125), method.getName())) {
                    ConfigManager.getInstance().setEnabled(true, appType);
                }
                // Uses the application context, which init sets; before init it is null.
                if (getDeviceMethodNames().contains(method.getName())) {
                    MiitIds.getDeviceAvalidIds(appContext);
                }
                MethodInvoker methodInvoker = new MethodInvoker(method, args);
                dynamicLoader.enqueue(methodInvoker);

                // Only a warning: the call was already queued, so calls made before loading
                // finishes are buffered, not lost.
                if (sdkClient == null) {
                    LOG.w(ResourceStringDecoder.decode(new byte[]{}, 84), StringDecoder2.decodeAndDecrypt(new byte[]{}, 212) + method.toGenericString());
                }

                return null;
            }
        };
        // The proxy implements only ISdkClient and is defined through this class's loader.
        return (ISdkClient) Proxy.newProxyInstance(SdkClientManager.class.getClassLoader(), new Class[]{ISdkClient.class}, invocationHandler);
    }

    /**
     * Holder idiom: the JVM creates the instance on first access, and class initialization makes
     * that creation thread-safe.
     */
    public static class InstanceHolder {
        private final static SdkClientManager sdkClientManager = new SdkClientManager();

        public static SdkClientManager getInstance() {
            return sdkClientManager;
        }
    }

    public static SdkClientManager getInstance() {
        return InstanceHolder.getInstance();
    }


    /**
     * Created on the first call and reused after that; init calls this before loading so the proxy
     * already exists when callers arrive.
     */
    public ISdkClient getClient() {
        if (proxyClient == null) {
            proxyClient = createProxyClient();
        }
        return proxyClient;
    }

    /**
     * Before loading finishes this is the manager's own loader; after it, the loaded client's
     * loader.
     */
    public ClassLoader getClientClassLoader() {
        if (sdkClient == null) {
            return SdkClientManager.class.getClassLoader();
        }
        return sdkClient.getClass().getClassLoader();
    }

    /**
     * Replaces the JVM-wide default HostnameVerifier only when one remote config value is not
     * equal to a fixed string and a second config value contains this app's package name.
     */
    private void installHostnameVerifier(final Context context) {
        try {
            if (TextUtils.equals(RefreshManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 225), StringDecoder2.decodeAndDecrypt(new byte[]{}, 5)), ResourceStringDecoder.decode(new byte[]{}, 59))) {
                return;
            }
            if (!RefreshManager.getInstance().getConfig(ResourceStringDecoder.decode(new byte[]{}, 41), "").contains(context.getPackageName())) {
                return;
            }
            // Checked by substring: a hostname is rejected whenever the config text contains it.
            final String hosts = RefreshManager.getInstance().getConfig(StringDecoder2.decodeAndDecrypt(new byte[]{}, 131), "");
            // Saved before the replacement, so the fallback calls the previous verifier, not this
            // new one.
            final HostnameVerifier defaultVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            HttpsURLConnection.setDefaultHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    if (!TextUtils.isEmpty(hosts) && hosts.contains(hostname)) {
                        LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 172), ResourceStringDecoder.decode(new byte[]{}, 10));
                        return false;
                    }
                    // The strict verifier's answer decides. Only if it throws does the earlier
                    // default get a say, and a null earlier default means rejection.
                    try {
                        return hostnameVerifier.verify(hostname, session);
                    } catch (Exception e) {
                        // Fall back to the default verifier that was in place before this one
                        return defaultVerifier != null && defaultVerifier.verify(hostname, session);
                    }
                }
            });

        } catch (Exception e) {
            // Any failure, including a failed config read, leaves the current verifier in place
            // and is only logged.
            LOG.e(StringDecoder2.decodeAndDecrypt(new byte[]{}, 246), ResourceStringDecoder.decode(new byte[]{}, 202), e);
        }
    }

    /**
     * The order matters: RefreshManager is initialized before installHostnameVerifier reads its
     * config, and the proxy and config map are ready before loader.load can reach
     * ClientLoadCallback.
     */
    public void init(final Context context, final String miitSdkId, final VivoConfigInfo vivoConfigInfo) {
        SdkBootstrap.verifyInterfaces();

        RefreshManager.getInstance().init(context);

        final long startTime = System.currentTimeMillis();
        final StabilityRecord record = new StabilityRecord();

        this.appContext = context.getApplicationContext();
        StabilityMonitor.getInstance().start(context);
        // Null if takeActivityInfo has already taken the tracker, so a later init does not
        // register again.
        if (activityCache != null) {
            activityCache.register(context);
        }
        vivoConfigInfo.appendToMap(configMap);
        appType = vivoConfigInfo.getAppType();
        ConfigManager.getInstance().setEnabled(vivoConfigInfo.isPassPrivacy(), vivoConfigInfo.getAppType());

        // 初始化代理实例
        getClient();

        installHostnameVerifier(context);

        final SdkClientLoader loader = new SdkClientLoader();
        ClientLoadCallback clientCb = new ClientLoadCallback(this, loader, record, startTime, context, miitSdkId, vivoConfigInfo);
        loader.load(context, clientCb, vivoConfigInfo.getAppType());
        // setupDuration measures only the part of init that runs on the calling thread, from start
        // through the load call.
        record.setupDuration = System.currentTimeMillis() - startTime;
    }

    /**
     * InitCallbackWrapper reads this only when initialization finishes, so setting it after init
     * but before completion still works.
     */
    public void setInitCallback(SdkInitCallback callback) {
        initCallback = callback;
    }

    public void putConfig(String key, String value) {
        configMap.put(key, value);
    }

    /**
     * Passes client, the value set from the loader in onClientLoaded, not the proxy; before that
     * it is null. The config is merged into the map again.
     */
    public void startInit(Context context, String miitSdkId, VivoConfigInfo vivoConfigInfo) {
        vivoConfigInfo.appendToMap(configMap);
        // This callback only logs; the app's own callback from vivoConfigInfo is passed to the
        // dispatcher separately.
        SdkInitCallback initCb = new SdkInitCallback() {
            @Override
            public void onInitFinished() {
                LOG.i(ResourceStringDecoder.decode(new byte[]{}, 243), ResourceStringDecoder.decode(new byte[]{}, 211));
            }
        };
        dynamicLoader.init(client, context, miitSdkId, configMap, initCb, vivoConfigInfo.getInitCallback());
    }

    public void reportStat(Context context, String isDynamic, String type) {
        HashMap<String, String> params = new HashMap<>();
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 190), ResourceStringDecoder.decode(new byte[]{}, 251));
        params.put(ResourceStringDecoder.decode(new byte[]{}, 182), isDynamic);
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 176), type);
        // The fourth value is one of two fixed strings, picked by whether isDynamic equals a
        // third.
        params.put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 204),
                TextUtils.equals(ResourceStringDecoder.decode(new byte[]{}, 87), isDynamic) ? ResourceStringDecoder.decode(new byte[]{}, 116) : StringDecoder2.decodeAndDecrypt(new byte[]{}, 139));
        StatReporter.sendReport(params, context);
    }

    /**
     * Can be used once: the first call unregisters the tracker and returns its activities, and
     * every later call gets an empty array.
     */
    public SparseArray<ActivityInfo> takeActivityInfo(Context context) {
        if (activityCache == null) {
            return new SparseArray<>();
        }
        activityCache.unregister(context);
        SparseArray<ActivityInfo> result = activityCache.getActivities();
        activityCache = null;
        return result;
    }

    /**
     * Called from ClientLoadCallback to store the loaded implementation; it returns its argument.
     */
    public static ISdkClient setSdkClient(SdkClientManager manager, ISdkClient sdkClient) {
        manager.sdkClient = sdkClient;
        return sdkClient;
    }

    public static ISdkClient setClient(SdkClientManager manager, ISdkClient client) {
        manager.client = client;
        return client;
    }

    public static SdkInitCallback getInitCallback(SdkClientManager manager) {
        return manager.initCallback;
    }

    public static InitDispatcher getDynamicLoader(SdkClientManager manager) {
        return manager.dynamicLoader;
    }

    public static Context getAppContext(SdkClientManager manager) {
        return manager.appContext;
    }

    public static Map getConfigMap(SdkClientManager manager) {
        return manager.configMap;
    }

    public static HostnameVerifier getHostnameVerifier(SdkClientManager manager) {
        return manager.hostnameVerifier;
    }

    public static int getAppType(SdkClientManager manager) {
        return manager.appType;
    }

    public static ISdkClient getSdkClient(SdkClientManager manager) {
        return manager.sdkClient;
    }
}
