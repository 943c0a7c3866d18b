/*
 * A single process-wide instance that keeps one SQLite row per download and runs each download as
 * a DownloadTask on a fixed thread pool. start inserts a pending row and calls enqueue, which
 * either starts a task or parks the id in waiting once the running count reaches
 * GlobalConfigManager's limit; onTaskEnd frees the slot and starts the next waiting id. pause and
 * cancel reach a running download by setting its task's stop status. BaseLib.init, then init, must
 * come before start, pause, resume, cancel and queryDownloads, which throw otherwise.
 */
package com.vivo.ic.dm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vivo.ic.BaseLib;
import com.vivo.ic.VLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads URLs into files, one row per download in a small database, so that downloads can be
 * paused, resumed (from the bytes already on disk), cancelled and queried.
 */
public class DownloadManager {

    private static final String TAG = "DownloadManager";
    private static final DownloadManager INSTANCE = new DownloadManager();

    private volatile DownloadConfig config;
    private DbHelper dbHelper;
    private ExecutorService executor;
    /**
     * Maps the id of each download handed to the executor to its task. It is read without a lock,
     * but every put and remove happens under the waiting lock.
     */
    private final Map<Long, DownloadTask> running = new ConcurrentHashMap<>();
    private final LinkedList<Long> waiting = new LinkedList<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(DownloadConfig config) {
        Context context = BaseLib.getContext();
        if (context == null) {
            throw new IllegalStateException("BaseLib.init must come first");
        }
        // Only the first init builds the database helper and the thread pool, so the first config
        // fixes the thread count; later calls replace the other settings and the concurrency
        // limit.
        if (this.config == null) {
            dbHelper = new DbHelper(context);
            executor = Executors.newFixedThreadPool(Math.max(1, config.coreSize));
        }
        this.config = config;
        GlobalConfigManager.getInstance().setConcurrentDownloadsAllowed(config.concurrentNum);
        // Downloads that a previous run left going either go on or wait to be resumed.
        for (DownloadInfo info : queryDownloads(null, null, null)) {
            int status = info.getStatus();
            // Rows in any other status, such as paused or failed, are left alone. On a second
            // init, rows already running in this process are skipped by enqueue because their ids
            // are in running.
            if (status == Downloads.Impl.STATUS_RUNNING || status == Downloads.Impl.STATUS_PENDING) {
                if (config.autoStartDownload) {
                    enqueue(info.getId());
                } else {
                    updateStatus(info.getId(), Downloads.Impl.STATUS_PAUSED_BY_APP);
                }
            }
        }
    }

    public boolean isInit() {
        return config != null;
    }

    /**
     * Adds a download of the values' uri into the download folder under its file-name hint and
     * starts it when a slot is free. Returns its id.
     */
    public long start(ContentValues values) {
        checkInit();
        String uri = values.getAsString(Downloads.Impl.COLUMN_URI);
        if (TextUtils.isEmpty(uri)) {
            throw new IllegalArgumentException("a download needs a uri");
        }
        String hint = values.getAsString(Downloads.Impl.COLUMN_FILE_NAME_HINT);
        if (TextUtils.isEmpty(hint)) {
            // Without a hint, the file is named after the uri's hash code; for example, a uri
            // hashing to 12345 is saved as 12345 in the download folder.
            hint = String.valueOf(uri.hashCode());
        }
        File dir = new File(config.downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        ContentValues row = new ContentValues();
        row.put(Downloads.Impl.COLUMN_URI, uri);
        row.put(Downloads.Impl.COLUMN_FILE_NAME_HINT, hint);
        row.put(Downloads.Impl.COLUMN_DATA, new File(dir, hint).getAbsolutePath());
        row.put(Downloads.Impl.COLUMN_STATUS, Downloads.Impl.STATUS_PENDING);
        row.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        long id = dbHelper.getWritableDatabase().insert(Downloads.Impl.TABLE, null, row);
        // SQLiteDatabase.insert returns -1 when the row could not be written; that -1 is returned
        // to the caller and nothing is queued.
        if (id != -1L) {
            enqueue(id);
        }
        return id;
    }

    public void pause(long id) {
        checkInit();
        // Removing the id from the queue first means a waiting download never starts. A running
        // one is only told to stop, and it writes the paused status itself when its loop ends.
        synchronized (waiting) {
            waiting.remove(Long.valueOf(id));
        }
        DownloadTask task = running.get(id);
        if (task != null) {
            task.stop(Downloads.Impl.STATUS_PAUSED_BY_APP);
            return;
        }
        DownloadInfo info = getInfo(id);
        // A row that isStatusSuccess accepts keeps its status; any other row, a failed one
        // included, becomes paused by the app.
        if (info != null && !Downloads.Impl.isStatusSuccess(info.getStatus())) {
            updateStatus(id, Downloads.Impl.STATUS_PAUSED_BY_APP);
        }
    }

    public void resume(long id) {
        checkInit();
        DownloadInfo info = getInfo(id);
        if (info == null || Downloads.Impl.isStatusSuccess(info.getStatus())) {
            return;
        }
        DownloadTask task = running.get(id);
        if (task != null) {
            // stop(0) puts the stop status back to 0, so a pause that the task's loop has not yet
            // noticed is withdrawn and the download keeps running.
            task.stop(0);
            return;
        }
        // Set to pending before queuing, so a download that has to wait for a slot shows as
        // pending rather than its old paused or failed status.
        updateStatus(id, Downloads.Impl.STATUS_PENDING);
        enqueue(id);
    }

    /** Stops the download, forgets it and deletes its file. */
    public void cancel(long id) {
        checkInit();
        synchronized (waiting) {
            waiting.remove(Long.valueOf(id));
        }
        DownloadTask task = running.get(id);
        if (task != null) {
            // Stop status -1 makes the task end without writing any status, because its row is
            // deleted just below.
            task.stop(-1);
        }
        DownloadInfo info = getInfo(id);
        dbHelper.getWritableDatabase().delete(Downloads.Impl.TABLE, Downloads.Impl._ID + "=?",
                new String[]{String.valueOf(id)});
        if (info != null && !TextUtils.isEmpty(info.getFileName())) {
            new File(info.getFileName()).delete();
        }
    }

    /** The downloads that match an SQL selection on the download table's columns. */
    public List<DownloadInfo> queryDownloads(String selection, String[] selectionArgs, String sortOrder) {
        checkInit();
        List<DownloadInfo> result = new ArrayList<>();
        // With a null selection, arguments and order, every row comes back in no set order.
        // Columns are found by name, so each row must have all six.
        Cursor cursor = dbHelper.getReadableDatabase().query(Downloads.Impl.TABLE, null, selection, selectionArgs,
                null, null, sortOrder);
        try {
            while (cursor.moveToNext()) {
                result.add(new DownloadInfo(
                        cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.Impl._ID)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Downloads.Impl.COLUMN_URI)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Downloads.Impl.COLUMN_FILE_NAME_HINT)),
                        cursor.getString(cursor.getColumnIndexOrThrow(Downloads.Impl.COLUMN_DATA)),
                        cursor.getInt(cursor.getColumnIndexOrThrow(Downloads.Impl.COLUMN_STATUS)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(Downloads.Impl.COLUMN_LAST_MODIFICATION))));
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private void checkInit() {
        if (config == null) {
            throw new IllegalStateException("DownloadManager is not set up");
        }
    }

    private DownloadInfo getInfo(long id) {
        List<DownloadInfo> list = queryDownloads(Downloads.Impl._ID + "=?", new String[]{String.valueOf(id)}, null);
        return list.isEmpty() ? null : list.get(0);
    }

    private void enqueue(long id) {
        // The check of running, the slot count and the put all happen under one lock, so two
        // threads cannot both take the last slot. For example, with a limit of 2 and ids 5 and 6
        // running, id 7 is appended to waiting, and an id already waiting is not added twice.
        synchronized (waiting) {
            if (running.containsKey(id)) {
                return;
            }
            if (running.size() >= GlobalConfigManager.getInstance().getConcurrentDownloadsAllowed()) {
                if (!waiting.contains(id)) {
                    waiting.add(id);
                }
                return;
            }
            DownloadTask task = new DownloadTask(id);
            running.put(id, task);
            executor.execute(task);
        }
    }

    private void onTaskEnd(long id) {
        Long next;
        // Frees the slot and takes the oldest waiting id under the queue's lock. That id then goes
        // through enqueue again, which either starts it or puts it back at the end if another
        // start has taken the slot first.
        synchronized (waiting) {
            running.remove(id);
            next = waiting.poll();
        }
        if (next != null) {
            enqueue(next);
        }
    }

    /**
     * Every status change also stamps the modification time. When a DataReportListener is set, the
     * row is re-read after the update, so the listener sees the stored values.
     */
    private void updateStatus(long id, int status) {
        ContentValues values = new ContentValues();
        values.put(Downloads.Impl.COLUMN_STATUS, status);
        values.put(Downloads.Impl.COLUMN_LAST_MODIFICATION, System.currentTimeMillis());
        update(id, values);
        DataReportListener listener = config.dataReportListener;
        if (listener != null) {
            DownloadInfo info = getInfo(id);
            if (info != null) {
                listener.onDownloadStatus(info);
            }
        }
    }

    private void update(long id, ContentValues values) {
        dbHelper.getWritableDatabase().update(Downloads.Impl.TABLE, values, Downloads.Impl._ID + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Returns -1 when no network is connected; otherwise returns a ConnectivityManager type such
     * as TYPE_WIFI or TYPE_MOBILE.
     */
    private int networkType() {
        ConnectivityManager cm = (ConnectivityManager) BaseLib.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType();
    }

    private class DownloadTask implements Runnable {
        private final long id;
        /**
         * 0 means keep going; pause sets STATUS_PAUSED_BY_APP and cancel sets -1. It is volatile
         * so the pool thread sees a value written from the caller's thread.
         */
        private volatile int stopStatus;

        DownloadTask(long id) {
            this.id = id;
        }

        void stop(int status) {
            stopStatus = status;
        }

        @Override
        public void run() {
            try {
                download();
            } finally {
                // Runs in finally so the slot is freed, and a waiting download started, even when
                // download returns early or throws.
                onTaskEnd(id);
            }
        }

        private void download() {
            DownloadInfo info = getInfo(id);
            if (info == null) {
                return;
            }
            int network = networkType();
            // With detect on and no connected network, the row is marked as waiting for network.
            // On a mobile network without allowDownloadInMobile, it is marked as queued for Wi-Fi.
            // In both cases the task ends without connecting.
            if (config.detect && network == -1) {
                updateStatus(id, Downloads.Impl.STATUS_WAITING_FOR_NETWORK);
                return;
            }
            if (!config.allowDownloadInMobile && network == ConnectivityManager.TYPE_MOBILE) {
                updateStatus(id, Downloads.Impl.STATUS_QUEUED_FOR_WIFI);
                return;
            }
            updateStatus(id, Downloads.Impl.STATUS_RUNNING);
            File file = new File(info.getFileName());
            // Counts the bytes already on disk from an earlier run; for example, a 4000-byte file
            // makes the request ask for "bytes=4000-".
            long have = file.exists() ? file.length() : 0L;
            HttpURLConnection conn = null;
            InputStream in = null;
            FileOutputStream out = null;
            int endStatus;
            try {
                conn = (HttpURLConnection) new URL(info.getUri()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (have > 0) {
                    conn.setRequestProperty("Range", "bytes=" + have + "-");
                }
                int code = conn.getResponseCode();
                // 200 means the server sent the whole file, so it is rewritten from the start; 206
                // means it sent the rest, which is appended. Any other code ends the task, with
                // that code as the status when isStatusError accepts it, and with
                // STATUS_HTTP_DATA_ERROR otherwise.
                if (code == HttpURLConnection.HTTP_OK) {
                    have = 0L;
                } else if (code != HttpURLConnection.HTTP_PARTIAL) {
                    updateStatus(id, Downloads.Impl.isStatusError(code) ? code : Downloads.Impl.STATUS_HTTP_DATA_ERROR);
                    return;
                }
                in = conn.getInputStream();
                out = new FileOutputStream(file, have > 0);
                byte[] buffer = new byte[8192];
                int n;
                endStatus = Downloads.Impl.STATUS_SUCCESS;
                while ((n = in.read(buffer)) != -1) {
                    // Checked after each read, so a stop takes effect within one 8 KB buffer. That
                    // last read is not written, and a later resume asks for data from the file's
                    // current length.
                    if (stopStatus != 0) {
                        endStatus = stopStatus;
                        break;
                    }
                    out.write(buffer, 0, n);
                }
                out.flush();
                // A cancel that arrives after the last read still overrides success, so no status
                // is written for the deleted row.
                if (stopStatus == -1) {
                    endStatus = stopStatus;
                }
            } catch (IOException e) {
                VLog.d(TAG, "download " + id + " failed: " + e);
                // A stop requested before the failure keeps its own status, so a paused download
                // shows as paused, not failed.
                endStatus = stopStatus != 0 ? stopStatus : Downloads.Impl.STATUS_HTTP_DATA_ERROR;
            } finally {
                close(in);
                close(out);
                if (conn != null) {
                    conn.disconnect();
                }
            }
            // -1 means cancelled: the row is being deleted or already gone, so no status is
            // written.
            if (endStatus != -1) {
                updateStatus(id, endStatus);
            }
        }

        private void close(java.io.Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static class DbHelper extends SQLiteOpenHelper {

        DbHelper(Context context) {
            super(context, "vivo_ic_downloads.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + Downloads.Impl.TABLE + " ("
                    + Downloads.Impl._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + Downloads.Impl.COLUMN_URI + " TEXT, "
                    + Downloads.Impl.COLUMN_FILE_NAME_HINT + " TEXT, "
                    + Downloads.Impl.COLUMN_DATA + " TEXT, "
                    + Downloads.Impl.COLUMN_STATUS + " INTEGER, "
                    + Downloads.Impl.COLUMN_LAST_MODIFICATION + " INTEGER)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
