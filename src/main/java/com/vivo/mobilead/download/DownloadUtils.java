/*
 * Static helpers around the vivo download-manager library. init wires up BaseLib, the notifier and
 * a DownloadManager config (manual start, one concurrent download, progress reported every 500
 * ms), then pauses every stored download and removes stale ones. Local file names come from a
 * Base64 encoding of the URL, placed in the app cache directory or, below API 24, in external
 * storage. findDownloadId depends on the same encoding to recognise downloads that getFilePath's
 * naming produces. Exceptions are swallowed throughout, so failures surface only as defaults: an
 * empty path, status 1, id -1 or false.
 */
package com.vivo.mobilead.download;

import crypto.ResourceStringDecoder;
import app.crypto.StringDecoder;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.vivo.ic.BaseLib;
import com.vivo.ic.dm.DownloadConfig;
import com.vivo.ic.dm.DownloadInfo;
import com.vivo.ic.dm.DownloadManager;
import com.vivo.ic.dm.Downloads;
import com.vivo.mobilead.cache.DiskCacheManager;
import com.vivo.mobilead.manager.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadUtils {

    /**
     * Returns "" when the context is null or the URL is empty. Otherwise the path is the cache
     * directory plus the encoded file name.
     */
    public static String getFilePath(Context context, String url) {
        if (context != null && !TextUtils.isEmpty(url)) {
            String path =
                    context.getCacheDir()
                            + StringDecoder.decode(new byte[] {}, 94)
                            + encodeFileName(url);
            // Below API 24 the external-storage path replaces the cache path. If building it
            // throws, the cache path is kept.
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    path =
                            Environment.getExternalStorageDirectory().getPath()
                                    + ResourceStringDecoder.decode(new byte[] {}, 154)
                                    + ResourceStringDecoder.decode(new byte[] {}, 184)
                                    + encodeFileName(url);
                } catch (Exception ignored) {
                }
            }

            return path;
        } else {
            return "";
        }
    }

    /**
     * Order matters here. The notifier gets its Context before any progress can be shown, and
     * DownloadManager must be initialised before pauseAllDownloads and cleanExpiredDownloads query
     * it. An exception at any step silently skips all later steps, for example the disk cache
     * init.
     */
    public static void init(Context context) {
        try {
            BaseLib.init(context, ResourceStringDecoder.decode(new byte[] {}, 64));
            DownloadNotifier.getInstance().attachContext(context);
            String cacheDir =
                    context.getCacheDir() + ResourceStringDecoder.decode(new byte[] {}, 117);
            DownloadConfig config =
                    new DownloadConfig.Builder(cacheDir)
                            .setAllowDownloadInMobile(true)
                            .setAutoStartDownload(false)
                            .setConcurrentNum(1)
                            .setDetect(true)
                            .setDownloadProgressGapMs(500)
                            .setCoreSize(3)
                            .setDataReportListener(DownloadReporter.LISTENER)
                            .build();
            DownloadManager.getInstance().init(config);
            // Pausing everything at startup means nothing resumes on its own, in line with
            // setAutoStartDownload(false).
            pauseAllDownloads();
            cleanExpiredDownloads(AdManager.getInstance().getContext());
            DiskCacheManager.getInstance().init(context);
        } catch (Exception ignored) {
        }
    }

    /**
     * Base64 flag 2 is NO_WRAP, so the name contains no line breaks. Equal URLs always give equal
     * names. If encoding throws (a null value fails at getBytes), the initial default name is
     * returned without the suffix.
     */
    public static String encodeFileName(String value) {
        String fileName = ResourceStringDecoder.decode(new byte[] {}, 28);

        try {
            fileName =
                    new String(
                            Base64.encode(value.getBytes(), 2),
                            StringDecoder.decode(new byte[] {}, 14));
            fileName += StringDecoder.decode(new byte[] {}, 1);
        } catch (Exception ignored) {
        }

        return fileName;
    }

    /**
     * Queries the download provider by key and returns the first column of the first row. It
     * returns 1 when no row matches or any step throws.
     */
    public static int queryDownloadStatus(String key) {
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = AdManager.getInstance().getContext().getContentResolver();
            cursor =
                    contentResolver.query(
                            Downloads.Impl.CONTENT_URI,
                            new String[] {},
                            StringDecoder.decode(new byte[] {}, 222),
                            new String[] {key},
                            null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception ignored) {
        } finally {
            // The cursor is closed in finally, so it is also released on the early return above.
            if (cursor != null) {
                cursor.close();
            }
        }

        return 1;
    }

    /**
     * Accepts the file only if its size in whole KB lies strictly within 10 of sizeKb. With sizeKb
     * 500, sizes from 491 to 509 KB pass. Division truncates, so 1023 bytes counts as 0 KB.
     */
    public static boolean isFileDownloaded(Context context, String url, long sizeKb) {
        if (context != null && !TextUtils.isEmpty(url)) {
            String path = getFilePath(context, url);
            File file = new File(path);
            long fileSizeKb = file.length() / 1024L;
            return file.exists() && fileSizeKb > sizeKb - 10L && fileSizeKb < sizeKb + 10L;
        } else {
            return false;
        }
    }

    /**
     * Check order decides the result: success, error and pause win first. 190 is tested before
     * isDownloading, so it always maps to 8 whatever that method says about it. Anything unmatched
     * maps to 1.
     */
    public static int mapDownloadStatus(int status) {
        if (Downloads.Impl.isStatusSuccess(status)) {
            return 4;
        } else if (Downloads.Impl.isStatusError(status)) {
            return 5;
        } else if (Downloads.Impl.isStatusPause(status)) {
            return 2;
        } else if (status == 190) {
            return 8;
        } else if (Downloads.Impl.isDownloading(status)) {
            return 3;
        } else {
            return 1;
        }
    }

    /**
     * The unfiltered query returns every stored download, and each one is paused by id.
     */
    public static void pauseAllDownloads() {
        try {
            List<DownloadInfo> downloadList =
                    DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadList != null && downloadList.size() > 0) {
                for (DownloadInfo downloadInfo : downloadList) {
                    DownloadManager.getInstance().pause(downloadInfo.getId());
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Like getFilePath, but apkUrl is appended as the file name unencoded, with its own
     * separators.
     */
    public static String getRawFilePath(Context context, String apkUrl) {
        if (context != null && !TextUtils.isEmpty(apkUrl)) {
            String path =
                    context.getCacheDir()
                            + StringDecoder.decode(new byte[] {}, 65)
                            + apkUrl;
            if (Build.VERSION.SDK_INT < 24) {
                try {
                    path =
                            Environment.getExternalStorageDirectory().getPath()
                                    + ResourceStringDecoder.decode(new byte[] {}, 93)
                                    + ResourceStringDecoder.decode(new byte[] {}, 60)
                                    + apkUrl;
                } catch (Exception ignored) {
                }
            }
            return path;
        }
        return "";
    }

    /**
     * Two passes. First, downloads untouched for over 48 hours are cancelled and their files
     * deleted, while the rest are remembered. Second, files in a cache subdirectory are deleted
     * unless they belong to a remembered download. If no downloads are listed at all, neither pass
     * runs.
     */
    public static void cleanExpiredDownloads(Context context) {
        try {
            List<DownloadInfo> downloadList =
                    DownloadManager.getInstance().queryDownloads(null, null, null);
            if (downloadList != null && downloadList.size() > 0) {
                List<String> fileNameList = new ArrayList<>();
                for (DownloadInfo downloadInfo : downloadList) {
                    // 超过两天未更新的下载任务视为过期
                    if (System.currentTimeMillis() - downloadInfo.getLastMod()
                            > 172800000L) {
                        // 172800000 ms = 2 × 24 × 3600 × 1000. Both the file and its suffixed
                        // companion are deleted after the cancel.
                        DownloadManager.getInstance().cancel(downloadInfo.getId());
                        deleteFile(
                                downloadInfo.getFileName()
                                        + ResourceStringDecoder.decode(new byte[] {}, 136));
                        deleteFile(downloadInfo.getFileName());
                    } else {
                        // Only names of downloads kept here protect files in the directory sweep
                        // below.
                        fileNameList.add(downloadInfo.getFileName());
                    }
                }

                // A file survives only if its absolute path equals a kept name, or a kept name
                // plus a suffix. Stored names that are not absolute paths therefore never protect
                // anything.
                if (context != null) {
                    File dir =
                            new File(
                                    context.getCacheDir()
                                            + StringDecoder.decode(new byte[] {}, 251));
                    File[] files = dir.listFiles();
                    if (files != null) {
                        for (File file : files) {
                            String fileAbsolutePath = file.getAbsolutePath();
                            boolean needDelete = true;

                            for (String name : fileNameList) {
                                if (!TextUtils.isEmpty(name)) {
                                    if (name.equals(fileAbsolutePath)
                                            || (name
                                                            + StringDecoder.decode(new byte[] {}, 171))
                                                    .equals(fileAbsolutePath)) {
                                        needDelete = false;
                                        break;
                                    }
                                }
                            }

                            if (needDelete) {
                                file.delete();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same ±10 KB tolerance as isFileDownloaded, but for an explicit path, and existence is
     * checked before the length is read.
     */
    public static boolean isFileSizeMatch(Context context, String path, long sizeKb) {
        if (context != null && !TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                long fileSizeKb = file.length() / 1024L;
                return fileSizeKb > sizeKb - 10L && fileSizeKb < sizeKb + 10L;
            }
        }

        return false;
    }

    /**
     * The boolean result of delete is ignored, so a missing file is not an error.
     */
    public static void deleteFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                file.delete();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns quietly if the manager cannot be obtained. Every download matching the key is
     * cancelled, and its file and suffixed companion are deleted.
     */
    public static void cancelDownload(String key) {
        if (!TextUtils.isEmpty(key)) {
            DownloadManager downloadManager;
            try {
                downloadManager = DownloadManager.getInstance();
            } catch (Exception ignored) {
                return;
            }
            String selection = ResourceStringDecoder.decode(new byte[] {}, 216);
            try {
                List<DownloadInfo> downloadList =
                        downloadManager.queryDownloads(
                                selection,
                                new String[] {key},
                                null);
                if (downloadList != null && downloadList.size() > 0) {
                    for (DownloadInfo downloadInfo : downloadList) {
                        DownloadManager.getInstance().cancel(downloadInfo.getId());
                        deleteFile(
                                downloadInfo.getFileName()
                                        + StringDecoder.decode(new byte[] {}, 86));
                        deleteFile(downloadInfo.getFileName());
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Looks among downloads whose URI column equals key and returns the id of the first whose hint
     * is encodeFileName(url), with or without a suffix. It returns -1 for an empty key, no match
     * or any exception.
     */
    public static long findDownloadId(String key, String url) {
        if (TextUtils.isEmpty(key)) {
            return -1L;
        } else {
            try {
                List<DownloadInfo> downloadList =
                        DownloadManager.getInstance()
                                .queryDownloads(
                                        Downloads.Impl.COLUMN_URI + "=?",
                                        new String[] {key},
                                        null);
                if (downloadList != null && downloadList.size() > 0) {
                    for (DownloadInfo downloadInfo : downloadList) {
                        if (encodeFileName(url).equals(downloadInfo.getHint())
                                || (encodeFileName(url)
                                                + StringDecoder.decode(new byte[] {}, 163))
                                        .equals(downloadInfo.getHint())) {
                            return downloadInfo.getId();
                        }
                    }
                }
            } catch (Exception ignored) {
            }

            return -1L;
        }
    }
}
