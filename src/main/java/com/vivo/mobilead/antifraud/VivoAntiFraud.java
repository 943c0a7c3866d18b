package com.vivo.mobilead.antifraud;

import java.util.Set;

/**
 * The anti-fraud part's settings and the callback that is told the server-issued device id.
 */
public final class VivoAntiFraud {

    /** The settings the host started the part with; null until then. */
    public static volatile VivoOption option;
    /** Told the server-issued device id, or why there is none; set by the host, null if unset. */
    public static volatile IDeviceIdCallback serverIdCallback;

    private VivoAntiFraud() {
    }

    public static IDeviceIdCallback getServerIdCallback() {
        return serverIdCallback;
    }

    public interface IDeviceIdCallback {
        void onSuccess(String deviceId);

        void onError(int code);
    }

    public static final class VivoOption {
        private final String appKey;
        private final String secret;
        private final String openId;
        private final String appId;
        private final boolean taskEnabled;
        private final boolean useLegacyId;
        private final Set<String> disabledSet;

        public VivoOption(String appKey, String secret, String openId, String appId, boolean taskEnabled,
                          boolean useLegacyId, Set<String> disabledSet) {
            this.appKey = appKey;
            this.secret = secret;
            this.openId = openId;
            this.appId = appId;
            this.taskEnabled = taskEnabled;
            this.useLegacyId = useLegacyId;
            this.disabledSet = disabledSet;
        }

        public String getAppKey() {
            return appKey;
        }

        public String getSecret() {
            return secret;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAppId() {
            return appId;
        }

        /** Whether the device-id request task may run. */
        public boolean isTaskEnabled() {
            return taskEnabled;
        }

        /** Whether ids are kept in the older, plain form. */
        public boolean isUseLegacyId() {
            return useLegacyId;
        }

        /** The id stores that must not be used. */
        public Set<String> getDisabledSet() {
            return disabledSet;
        }
    }
}
