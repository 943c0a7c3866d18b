package com.vivo.ic.dm;

/**
 * How the download manager works: where files go, on which networks, how many at once.
 */
public class DownloadConfig {
    final String downloadDir;
    final boolean allowDownloadInMobile;
    final boolean autoStartDownload;
    final int concurrentNum;
    final boolean detect;
    final int coreSize;
    final DataReportListener dataReportListener;

    private DownloadConfig(Builder builder) {
        this.downloadDir = builder.downloadDir;
        this.allowDownloadInMobile = builder.allowDownloadInMobile;
        this.autoStartDownload = builder.autoStartDownload;
        this.concurrentNum = builder.concurrentNum;
        this.detect = builder.detect;
        this.coreSize = builder.coreSize;
        this.dataReportListener = builder.dataReportListener;
    }

    public static class Builder {
        private final String downloadDir;
        private boolean allowDownloadInMobile;
        private boolean autoStartDownload = true;
        private int concurrentNum = 1;
        private boolean detect;
        private int coreSize = 1;
        private DataReportListener dataReportListener;

        public Builder(String downloadDir) {
            this.downloadDir = downloadDir;
        }

        /** Whether downloads may run on a mobile network, not only on Wi-Fi. */
        public Builder setAllowDownloadInMobile(boolean allow) {
            this.allowDownloadInMobile = allow;
            return this;
        }

        /** Whether downloads left waiting are started again when the manager is set up. */
        public Builder setAutoStartDownload(boolean autoStart) {
            this.autoStartDownload = autoStart;
            return this;
        }

        /** How many downloads may run at once, to begin with. */
        public Builder setConcurrentNum(int num) {
            this.concurrentNum = num;
            return this;
        }

        /** Whether a download first checks that there is a connection, and waits for one if not. */
        public Builder setDetect(boolean detect) {
            this.detect = detect;
            return this;
        }

        /**
         * The least time between two progress reports of one download. No caller reads a
         * download's progress, so the manager keeps none and the gap is not used.
         */
        public Builder setDownloadProgressGapMs(long gapMs) {
            return this;
        }

        /** The number of worker threads. */
        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setDataReportListener(DataReportListener listener) {
            this.dataReportListener = listener;
            return this;
        }

        public DownloadConfig build() {
            return new DownloadConfig(this);
        }
    }
}
