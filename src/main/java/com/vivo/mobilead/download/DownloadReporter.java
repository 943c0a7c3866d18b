package com.vivo.mobilead.download;

import com.vivo.ic.dm.DataReportListener;
import com.vivo.ic.dm.DownloadInfo;

/**
 * Hands each status the download manager reports to the controller of that download.
 */
public class DownloadReporter {

    public static final DataReportListener LISTENER = new DataReportListener() {
        @Override
        public void onDownloadStatus(DownloadInfo info) {
            AdDownloadController controller = DownloadTracker.getInstance().findByHint(info.getHint());
            if (controller != null) {
                controller.onDownloadStateChanged(info.getStatus());
            }
        }
    };

    private DownloadReporter() {
    }
}
