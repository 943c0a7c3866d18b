package com.vivo.mobilead.antifraud.report;

/**
 * The server policy last received.
 */
public final class ServerConfigStore {

    private ServerConfigStore() {
    }

    public static final class TimingStore {
        private static final TimingStore INSTANCE = new TimingStore();

        private volatile ServerConfig config;

        private TimingStore() {
        }

        public static TimingStore getInstance() {
            return INSTANCE;
        }

        /**
         * @param policy  how many times a request is retried while offline
         * @param opinion 1 when the cloud id is on, 0 when it is off
         */
        public void save(int policy, int opinion) {
            config = new ServerConfig(policy, opinion != 0);
        }

        ServerConfig getConfig() {
            return config;
        }
    }
}
