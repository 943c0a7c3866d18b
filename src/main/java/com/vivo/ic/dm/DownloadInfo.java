/*
 * An unchangeable snapshot of one download row, built by DownloadManager.queryDownloads. A later
 * change of status is seen only by querying again.
 */
package com.vivo.ic.dm;

/**
 * One row of the download table.
 */
public class DownloadInfo {
    private final long id;
    private final String uri;
    private final String hint;
    private final String fileName;
    /**
     * One of the Downloads.Impl status values, or an HTTP response code that the download task
     * stored as a failure.
     */
    private final int status;
    private final long lastMod;

    DownloadInfo(long id, String uri, String hint, String fileName, int status, long lastMod) {
        this.id = id;
        this.uri = uri;
        this.hint = hint;
        this.fileName = fileName;
        this.status = status;
        this.lastMod = lastMod;
    }

    public long getId() {
        return id;
    }

    /**
     * Package-private; the download task reads it to open its connection.
     */
    String getUri() {
        return uri;
    }

    public String getHint() {
        return hint;
    }

    /** The absolute path the download is written to. */
    public String getFileName() {
        return fileName;
    }

    public int getStatus() {
        return status;
    }

    public long getLastMod() {
        return lastMod;
    }
}
