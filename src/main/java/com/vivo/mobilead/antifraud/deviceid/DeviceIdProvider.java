/*
 * Produces the SDK's device identifier and obtains a server-issued one. A single holder-created
 * instance owns a polling task, a response callback and one shared DeviceIdConfig. startPolling
 * runs the poll, which waits for connectivity up to a server-set retry limit and then hands the
 * config to a DeviceIdDispatchTask. The reply arrives in the callback: success goes to
 * handleServerResponse, which stores the ID and notifies the global server-ID callback, while
 * final failures are saved and mapped to negative error codes. getDeviceId returns a prefixed ID
 * from the best available source, falling back to an encoded crash report.
 */
package com.vivo.mobilead.antifraud.deviceid;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.text.TextUtils;
import android.util.Base64;

import com.vivo.mobilead.antifraud.VivoAntiFraud;
import com.vivo.mobilead.antifraud.cellinfo.NetworkUtils;
import com.vivo.mobilead.antifraud.util.ByteEncoder;
import com.vivo.mobilead.antifraud.util.KeyDecoder;
import com.vivo.mobilead.antifraud.net.HttpRequest;
import com.vivo.mobilead.antifraud.report.AppContextHolder;
import com.vivo.mobilead.antifraud.report.CrashReporter;
import com.vivo.mobilead.antifraud.report.ServerConfig;
import com.vivo.mobilead.antifraud.report.ServerConfigStore;
import com.vivo.mobilead.antifraud.report.store.FailedRequestStore;
import com.vivo.mobilead.antifraud.task.ScheduledTask;
import com.vivo.mobilead.antifraud.task.TaskScheduler;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * Provides the device ID and requests the server-issued ID.
 *
 * <p>Owns the polling task, the server request configuration, and the
 * asynchronous device ID request entry point.</p>
 */
public class DeviceIdProvider implements
        DeviceIdSource,
        AppIdSource {

    /**
     * Negative codes passed to the server-ID callback's onError; ERROR_UNKNOWN also serves as the
     * default for missing integer fields in server JSON.
     */
    private static final int ERROR_UNKNOWN = -1;
    private static final int ERROR_NETWORK = -2;
    private static final int ERROR_DISABLED = -3;
    private static int defaultErrorCode = -4;

    private static final String placeholderTag = null;

    /**
     * Counts consecutive poll runs made while offline; the poll resets it to zero whenever it goes
     * on to dispatch.
     */
    private AtomicInteger retryCount = new AtomicInteger(0);
    private ScheduledTask pollTask;
    private HttpRequest.ResponseCallback<Object> responseHandler;
    private DeviceIdConfig requestConfig;

    private DeviceIdProvider() {
        DeviceIdProvider self = this;

        // Increments the counter only when a server config exists, its retry limit is positive and
        // the network is down, because of short-circuit evaluation; while the count stays within
        // the limit the task reschedules itself and returns. With limit 3 and no network, runs 1
        // to 3 reschedule and run 4 falls through to dispatch anyway.
        pollTask = new ScheduledTask(true, 1) {
            @Override
            public final void run() {
                try {
                    ServerConfig serverConfig = AppContextHolder.getInstance().getServerConfig();
                    if (serverConfig != null && serverConfig.getRetryLimit() > 0
                            && !NetworkUtils.isNetworkConnected()
                            && getRetryCount(self).incrementAndGet()
                            <= serverConfig.getRetryLimit()) {
                        TaskScheduler.getInstance().schedule(this,
                                1, 1000L, false);
                        return;
                    }
                    // Reached when online, when no limit applies, or once the limit is exceeded,
                    // so the next offline spell counts from zero again.
                    getRetryCount(self).set(0);
                    DeviceIdConfig config = getRequestConfig(self);
                    boolean priority = config.async;
                    // Without tasks enabled in the global options the poll ends here with no
                    // request and no reschedule.
                    if (VivoAntiFraud.option.isTaskEnabled()) {
                        new DeviceIdDispatchTask(config,
                                priority, config.priority,
                                false, 0L, false).execute();
                    }
                } catch (Exception e) {
                    // Do not propagate exceptions from background polling.
                }
            }
        };

        final DeviceIdProvider provider = self;
        responseHandler = new HttpRequest.ResponseCallback<Object>(true, 2) {
            @Override
            public final void onSuccess(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    int code = json.getInt(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 116));
                    // Only status 1100 counts as success; any other server status goes through
                    // onError with that code, which drives the failure storage and error-callback
                    // path.
                    if (code != 1100) {
                        onError("", code);
                        return;
                    }
                    // A request flagged as disabled reports ERROR_DISABLED to the server-ID
                    // callback without parsing the ID.
                    if (this.params.disabled) {
                        VivoAntiFraud.getServerIdCallback().onError(ERROR_DISABLED);
                        return;
                    }
                    // A 1100 reply without a usable ID is handled as a failure carrying code 1100.
                    if (!provider.handleServerResponse(json)) {
                        onError("", code);
                    }
                } catch (Exception e) {
                    // Malformed server response is ignored.
                }
            }

            @Override
            public final boolean onError(String response, int errorCode) {
                // For code 1902, when another attempt remains (retryCount + 1 below maxRetries),
                // the body is replaced with the locally stored encoded ID, chosen by the legacy-ID
                // option, before the base class handles the error.
                if (errorCode == 1902) {
                    if (this.params.retryCount + 1 < this.params.maxRetries) {
                        boolean encoded = VivoAntiFraud.option.isUseLegacyId();
                        String storedId = DeviceIdStorage.getInstance().getEncodedId(encoded ? 1 : 0);
                        this.params.body = storedId.getBytes();
                    }
                }

                // Only when the base handler returns true is the body saved with its key in the
                // failed-request store and the code mapped: 0 or 1 become ERROR_UNKNOWN, 2 or 3
                // ERROR_NETWORK, anything else (including 1100 and 1902) ERROR_DISABLED.
                boolean r = super.onError(response, errorCode);
                if (r) {
                    int redir = errorCode;
                    FailedRequestStore.getInstance().save(
                            new String(this.params.body),
                            this.params.key);
                    switch (redir) {
                        case 1:
                        case 0:
                            redir = ERROR_UNKNOWN;
                            break;
                        case 2:
                        case 3:
                            redir = ERROR_NETWORK;
                            break;
                        default:
                            redir = ERROR_DISABLED;
                    }
                    if (VivoAntiFraud.getServerIdCallback() != null) {
                        VivoAntiFraud.getServerIdCallback().onError(redir);
                    }
                }
                return r;
            }
        };

        // The shared config uses this provider as both ID source and app-ID source and routes
        // every response to responseHandler.
        requestConfig = new DeviceIdConfig(this, this, true,
                1, responseHandler, "");
    }

    public static DeviceIdProvider getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * Returns null for an empty name and the name unchanged when it already starts with a fixed
     * marker. Otherwise prefix and name are joined; a leading string chosen by encoded goes in
     * front unless the prefix starts with another marker. An empty prefix is replaced by a
     * default, and a prefix equal to the name is swapped for a different constant before joining.
     */
    public static String buildQualifiedName(String prefix, String name, boolean encoded) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        if (TextUtils.isEmpty(prefix)) {
            prefix = ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 133);
        }
        if (name.startsWith(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 224))) {
            return name;
        }
        StringBuilder sb;
        if (prefix.startsWith(ResourceUtils.decodeAndDecrypt(new byte[]{}, 95))) {
            sb = new StringBuilder();
        } else {
            if (prefix.equals(name)) {
                prefix = ResourceUtils.decodeAndDecrypt(new byte[]{}, 182);
            }
            if (encoded) {
                sb = new StringBuilder(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 161));
            } else {
                sb = new StringBuilder(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 255));
            }
        }
        sb.append(prefix).append(name);
        return sb.toString();
    }

    /**
     * Static accessors let the anonymous poll task reach the provider's private state through the
     * captured instance.
     */
    public static AtomicInteger getRetryCount(DeviceIdProvider provider) {
        return provider.retryCount;
    }

    public static DeviceIdConfig getRequestConfig(DeviceIdProvider provider) {
        return provider.requestConfig;
    }

    /**
     * Saves the two timing values only when both are present and non-negative; a missing field
     * defaults to ERROR_UNKNOWN (-1), so either one absent skips the save. The store takes policy
     * first, then opinion.
     */
    private static void applyTimingConfig(JSONObject json) {
        int opinion = json.optInt(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 195), ERROR_UNKNOWN);
        int policy = json.optInt(ResourceUtils.decodeAndDecrypt(new byte[]{}, 138), ERROR_UNKNOWN);
        if (opinion < 0 || policy < 0) {
            return;
        }
        ServerConfigStore.TimingStore.getInstance().save(policy, opinion);
    }

    /**
     * Requests the device ID on a new thread.
     *
     * @param callback result callback
     * @param persist  flag passed to the request task
     */
    public final void requestDeviceId(VivoAntiFraud.IDeviceIdCallback callback,
            final boolean persist) {
        // Each call starts its own thread and returns at once; callback and persist are handed to
        // DeviceIdRequestTask, which delivers the result.
        DeviceIdRequestTask task = new DeviceIdRequestTask(this, persist, callback);
        new Thread(task).start();
    }

    /**
     * Parses a successful server response body.
     *
     * @param root parsed JSON object
     * @return true if a valid ID was extracted
     */
    public final boolean handleServerResponse(JSONObject root) {
        String id;
        try {
            // A missing data object throws and yields false; a missing ID field gives an empty
            // string from optString, which also yields false.
            JSONObject data = root.getJSONObject(KeyDecoder.decode(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 228)));

            id = data.optString(KeyDecoder.decode(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 144)));

            int serverOpinion = data.optInt(ResourceUtils.decodeAndDecrypt(new byte[]{}, 160), ERROR_UNKNOWN);
            int serverPolicy = data.optInt(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 2), ERROR_UNKNOWN);
            // Same rule as applyTimingConfig: timing values are stored only when both are
            // non-negative, and this happens even if the ID later proves empty.
            if (serverOpinion >= 0 && serverPolicy >= 0) {
                ServerConfigStore.TimingStore.getInstance().save(serverPolicy, serverOpinion);
            }

            if (TextUtils.isEmpty(id)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        try {
            // The ID is persisted before any callback; it is cached in
            // AppContextHolder.serverResponse only when a server-ID callback is registered, and
            // that cache is what getDeviceId checks first.
            DeviceIdProvider2.getInstance().save(id);
            if (VivoAntiFraud.getServerIdCallback() != null) {
                AppContextHolder.serverResponse = id;
                VivoAntiFraud.getServerIdCallback().onSuccess(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 92) + id);
            }
            TaskScheduler.flush();
        } catch (Exception e) {
            // Persistence or callback failure is non-fatal.
        }
        // True means a non-empty ID was extracted, even when saving, notifying or flushing failed.
        return true;
    }

    /**
     * Returns the current device ID with type prefix.
     *
     * @return prefixed device ID string (thread-safe)
     */
    public final synchronized String getDeviceId() {
        // Sources are tried in fixed order: the cached server response, the primary ID from
        // DeviceIdProvider2 (cached on success), the stored legacy ID, then the encoded ID chosen
        // by the legacy-ID option. Each result gets a constant prefix, and every return path
        // builds a string, so null never comes back.
        String edid;
        if (!TextUtils.isEmpty(AppContextHolder.serverResponse)) {
            return ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 98) + AppContextHolder.serverResponse;
        }
        edid = DeviceIdProvider2.getInstance().getPrimaryId();
        if (!TextUtils.isEmpty(edid)) {
            AppContextHolder.serverResponse = edid;
            return ResourceUtils.decodeAndDecrypt(new byte[]{}, 227) + AppContextHolder.serverResponse;
        }

        DeviceIdStorage store = DeviceIdStorage.getInstance();
        String legacyId = store.getStoredId();
        if (!TextUtils.isEmpty(legacyId)) {
            return ResourceUtils.decodeAndDecrypt(new byte[]{}, 98) + legacyId;
        }

        // Without global options the encoded ID can't be chosen, so an encoded crash report of an
        // IllegalAccessException is returned instead; if building or encoding it fails, the
        // message and error are Base64-encoded.
        VivoAntiFraud.VivoOption opt = VivoAntiFraud.option;
        if (opt == null) {
            String msg = KeyDecoder.decode(ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 55));
            try {
                String stackTrace = CrashReporter.getInstance()
                        .buildReport(new IllegalAccessException(msg));
                String enc = ByteEncoder.encode(stackTrace.getBytes());
                return ResourceUtils.decodeAndDecrypt(new byte[]{}, 180) + enc;
            } catch (Exception e) {
                return ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 67)
                        + Base64.encodeToString((msg + ResourceUtils.decodeAndDecrypt(new byte[]{}, 232) + e).getBytes(), 0);
            }
        }

        boolean hex = opt.isUseLegacyId();

        // Flag 1 selects the legacy form and 0 the other; getEncodedId below also adds 2 depending
        // on the server config.
        edid = store.getEncodedId(hex ? 1 : 0);
        if (!TextUtils.isEmpty(edid)) {
            try {
                // If encoding the stored ID fails, the failure itself is reported as an encoded
                // crash report, with a Base64 fallback if that fails too.
                return ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 26) + ByteEncoder.encode(edid.getBytes());
            } catch (Exception t2) {
                try {
                    String stackTrace = CrashReporter.getInstance().buildReport(t2);
                    String enc = ByteEncoder.encode(stackTrace.getBytes());
                    return ResourceStringDecoder.decodeAndDecrypt(new byte[]{}, 241) + enc;
                } catch (Exception e) {
                    return ResourceUtils.decodeAndDecrypt(new byte[]{}, 82)
                            + Base64.encodeToString(e.toString().getBytes(), 0);
                }
            }
        }

        // Last resort when no source yields an ID: an encoded crash report of a fresh
        // IllegalStateException.
        IllegalStateException stateExc = new IllegalStateException();
        try {
            String stackTrace = CrashReporter.getInstance()
                    .buildReport(stateExc);
            String enc = ByteEncoder.encode(stackTrace.getBytes());
            return ResourceUtils.decodeAndDecrypt(new byte[]{}, 167) + enc;
        } catch (IOException e) {
            return ResourceUtils.decodeAndDecrypt(new byte[]{}, 56)
                    + Base64.encodeToString(e.toString().getBytes(), 0);
        }
    }

    // ===== DeviceIdConfig.DeviceIdSource implementation =====

    @Override
    public String getEncodedId() {
        boolean cloudEnabled;
        ServerConfig config = AppContextHolder.getInstance().getServerConfig();
        // A missing server config counts as enabled.
        boolean z = config == null || config.isEnabled();
        cloudEnabled = z;
        boolean hex = VivoAntiFraud.option.isUseLegacyId();
        // Bit 2 is set when the server config is absent or enabled, bit 1 when the legacy-ID
        // option is on; for example no server config with the legacy option on gives 2 | 1 = 3.
        int flags = (cloudEnabled ? 2 : 0) | (hex ? 1 : 0);
        return DeviceIdStorage.getInstance().getEncodedId(flags);
    }

    // ===== DeviceIdConfig.AppIdSource implementation =====

    @Override
    public String getAppId() {
        return VivoAntiFraud.option.getAppId();
    }

    /**
     * Starts the background polling task.
     */
    public final void startPolling() {
        // The poll reads the global options, so if they are not set yet the run ends in its catch
        // without dispatching.
        pollTask.execute();
    }

    /**
     * Holder idiom: the provider is built when this class is first initialized, on the first
     * getInstance call, so construction runs once.
     */
    public static final class InstanceHolder {
        private static final DeviceIdProvider instance = new DeviceIdProvider();

        private InstanceHolder() {}

        public static DeviceIdProvider getInstance() {
            return instance;
        }
    }

    /**
     * Mutable request state shared between the provider and dispatch tasks. The sources supply
     * values, DeviceIdDispatchTask copies them into deviceId and tag, and listener receives the
     * server response. Static accessors let the task read and write the private fields.
     */
    public static class DeviceIdConfig {
        private static String basePackage = "com.vivo.mobilead.antifraud";
        private static String buildType = "release";
        private static String serverUrl = "";
        private static String defaultId = "";
        private static boolean debugMode = false;
        private static boolean useLegacyId = false;
        private static int maxRetries = ERROR_UNKNOWN;
        private String tag;
        private String requestTag;
        private String deviceId;
        private AppIdSource appIdSource;
        private DeviceIdSource idSource;
        boolean async;
        int priority;
        HttpRequest.ResponseCallback<?> listener;

        public DeviceIdConfig() {
            deviceId = null;
            tag = null;
        }

        public DeviceIdConfig(DeviceIdSource idSource, AppIdSource appIdSource,
                boolean async, int priority,
                HttpRequest.ResponseCallback<?> listener, String requestTag) {
            this();
            this.idSource = idSource;
            this.appIdSource = appIdSource;
            this.async = true;
            this.priority = 1;
            this.listener = listener;
            this.requestTag = requestTag;
        }

        public static DeviceIdSource getIdSource(DeviceIdConfig config) {
            return config.idSource;
        }

        public static String setDeviceId(DeviceIdConfig config, String value) {
            config.deviceId = value;
            return value;
        }

        public static String getTag(DeviceIdConfig config) {
            return config.tag;
        }

        public static String getDeviceId(DeviceIdConfig config) {
            return config.deviceId;
        }

        public static AppIdSource getAppIdSource(DeviceIdConfig config) {
            return config.appIdSource;
        }

        public static String setTag(DeviceIdConfig config, String value) {
            config.tag = value;
            return value;
        }

        /**
         * Same gate as the poll task: nothing is dispatched unless tasks are enabled in the global
         * options.
         */
        private void scheduleTask(boolean async) {
            if (VivoAntiFraud.option.isTaskEnabled()) {
                new DeviceIdDispatchTask(this, async, this.priority,
                        false, 0L, false).execute();
            }
        }

        /**
         * Dispatches this config with its own async flag, bypassing the poll's connectivity wait.
         */
        public final void dispatch() {
            scheduleTask(this.async);
        }
    }
}
