package com.vivo.ic.dm;

/**
 * Told of each status a download reaches.
 */
public interface DataReportListener {
    void onDownloadStatus(DownloadInfo info);
}
