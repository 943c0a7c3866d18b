/*
 * Stores ResourceInfo records in SQLite through a shared singleton and reads them back. insert,
 * update and delete hand their work to a background HandlerThread that init creates, so these
 * writes run one at a time in posting order and return before the work is done. getAll runs on the
 * calling thread and returns its list directly. Every operation opens the database through
 * openDatabase and releases it in a finally block through closeDatabase. A reference count makes
 * the first open create the connection and the last close shut it.
 */
package com.vivo.mobilead.database;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.vivo.mobilead.util.LogUtil;
import com.vivo.mobilead.util.thread.SafeRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseManager {

    /**
     * Volatile so that getInstance's unlocked first check never sees a half-built instance from
     * another thread.
     */
    private static volatile DatabaseManager instance;
    /**
     * The one connection shared by all current holders. It is set on the first open, cleared when
     * the count returns to zero, and touched only inside the synchronized open and close methods.
     */
    private SQLiteDatabase database;
    /**
     * Null until init; while null, openDatabase and closeDatabase log and return without changing
     * the count.
     */
    private DatabaseHelper helper;
    /**
     * How many openDatabase calls have not yet been matched by closeDatabase.
     */
    private AtomicInteger refCount = new AtomicInteger();
    private HandlerThread handlerThread;
    /**
     * Null until init; while it is null, insert, update and delete return at once and the request
     * is silently dropped.
     */
    private Handler handler;

    public DatabaseManager() {
    }

    /**
     * Queues the insert and returns at once. On the handler thread the record is turned into
     * column values by toValues and inserted.
     */
    public void insert(final ResourceInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                String t1 = ResourceStringDecoder.decode(new byte[]{}, 39) + System.currentTimeMillis();
                LogUtil.info(ResourceStringDecoder.decode(new byte[]{}, 212), t1);
                // Null is only checked inside the task, so a null info still queues a task that
                // logs and then stops.
                if (info == null) {
                    return;
                }
                try {
                    LogUtil.info(ResourceUtils.decode(new byte[]{}, 166), ResourceUtils.decode(new byte[]{}, 164) + info.getRawUrl()
                            + ResourceUtils.decode(new byte[]{}, 54) + info.getAdId()
                            + ResourceStringDecoder.decode(new byte[]{}, 97) + info.getIconUrl());
                    // The open here is always matched by the release in the finally block, even
                    // when the insert throws, so the count stays balanced.
                    SQLiteDatabase db = getDatabase(DatabaseManager.this);
                    final long rowId = db.insert(ResourceStringDecoder.decode(new byte[]{}, 197), null, buildValues(DatabaseManager.this, info));
                    // The row id returned by db.insert is stored on info through setExpireTime;
                    // update and delete later match rows by getExpireTime. SQLiteDatabase.insert
                    // returns -1 when the row cannot be written, so that value is stored in that
                    // case.
                    info.setExpireTime(rowId);
                    LogUtil.info(ResourceUtils.decode(new byte[]{}, 216), ResourceUtils.decode(new byte[]{}, 128) + System.currentTimeMillis());
                } catch (Exception t) {
                    // Failures are logged and swallowed; the caller has already returned and never
                    // learns of them.
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 175), ResourceStringDecoder.decode(new byte[]{}, 14) + t);
                } finally {
                    releaseDatabase(DatabaseManager.this);
                }
            }
        });
    }

    /**
     * Queues a task that writes only info's status into the rows matched by its expire time, the
     * value insert stored there.
     */
    public void  update(final ResourceInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                try {
                    LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 228), ResourceUtils.decode(new byte[]{}, 24) + info.getRawUrl()
                            + ResourceStringDecoder.decode(new byte[]{}, 95) + info.getAdId() + ResourceUtils.decode(new byte[]{}, 63) + info.getExpireTime() + ResourceUtils.decode(new byte[]{}, 25)
                            + info.getStatus());
                    SQLiteDatabase db = getDatabase(DatabaseManager.this);
                    ContentValues values = new ContentValues();
                    values.put(ResourceStringDecoder.decode(new byte[]{}, 187), Integer.valueOf(info.getStatus()));
                    // The expire time is concatenated into the clause rather than bound as an
                    // argument; for an expire time of 42 the clause is the decoded prefix followed
                    // by 42.
                    String where = ResourceStringDecoder.decode(new byte[]{}, 233) + info.getExpireTime();
                    // The returned row count is only logged as count > 0; zero matches is not
                    // treated as an error.
                    int count = db.update(ResourceUtils.decode(new byte[]{}, 95), values, where, null);
                    LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 172), ResourceStringDecoder.decode(new byte[]{}, 41)
                            + info.getExpireTime() + ResourceUtils.decode(new byte[]{}, 37) + (count > 0));
                } catch (Exception t) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 121), ResourceUtils.decode(new byte[]{}, 234) + t);
                } finally {
                    releaseDatabase(DatabaseManager.this);
                }
            }
        });
    }

    /**
     * Queues a task that removes the rows whose match value equals info's expire time, as the
     * where clause below builds it.
     */
    public void  delete(final ResourceInfo info) {
        if (handler == null) {
            return;
        }
        handler.post(new SafeRunnable() {
            @Override
            public void safelyRun() {
                if (info == null) {
                    return;
                }
                try {
                    LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 76), ResourceUtils.decode(new byte[]{}, 58) + info.getRawUrl()
                            + ResourceUtils.decode(new byte[]{}, 133) + info.getAdId() + ResourceStringDecoder.decode(new byte[]{}, 168) + info.getExpireTime()
                            + ResourceUtils.decode(new byte[]{}, 143) + info.getStatus());
                    SQLiteDatabase db = getDatabase(DatabaseManager.this);
                    ContentValues values = new ContentValues();
                    values.put(ResourceStringDecoder.decode(new byte[]{}, 204), 2);
                    String where = ResourceStringDecoder.decode(new byte[]{}, 234) + info.getExpireTime();
                    // The match value is appended as text, as in update, and a count of zero is
                    // only logged.
                    int count = db.delete(ResourceUtils.decode(new byte[]{}, 16), where, null);
                    LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 2), ResourceUtils.decode(new byte[]{}, 252)
                            + info.getExpireTime() + ResourceStringDecoder.decode(new byte[]{}, 17) + (count > 0));
                } catch (Exception t) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 149), ResourceStringDecoder.decode(new byte[]{}, 221) + t);
                } finally {
                    releaseDatabase(DatabaseManager.this);
                }
            }
        });
    }

    /**
     * Builds the helper from the application context and starts the background thread whose looper
     * backs handler. Writes are dropped and getAll returns an empty list until this has run.
     */
    public synchronized void init(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
        handlerThread = new HandlerThread(ResourceStringDecoder.decode(new byte[]{}, 199));
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Raises the count, and only the caller that moves it from 0 to 1 calls getWritableDatabase;
     * later callers get the shared connection. For example, three overlapping tasks give counts 1,
     * 2 and 3 with a single open. When helper is null it returns null without counting.
     */
    private synchronized SQLiteDatabase openDatabase() {
        if (helper == null) {
            LogUtil.info(ResourceStringDecoder.decode(new byte[]{}, 71), ResourceStringDecoder.decode(new byte[]{}, 100));
            return null;
        }
        SQLiteDatabase ret = null;
        int i = refCount.incrementAndGet();
        // If getWritableDatabase throws here, the count stays raised while database stays null;
        // the null branch in closeDatabase takes it back.
        if (i == 1) {
            // Opening new database
            ret = helper.getWritableDatabase();
            database = ret;
        }
        return database;
    }

    /**
     * Lowers the count, and only the call that brings it to zero closes and clears the connection,
     * so the next open makes a fresh one. For example, going from 2 to 1 leaves it open, and going
     * from 1 to 0 closes it.
     */
    private synchronized void closeDatabase() {
        if (helper == null) {
            LogUtil.info(ResourceUtils.decode(new byte[]{}, 146), ResourceUtils.decode(new byte[]{}, 73));
            return;
        }
        if (database == null) {
            // The open failed: its count goes, so that the next open tries again.
            refCount.decrementAndGet();
            LogUtil.info(ResourceStringDecoder.decode(new byte[]{}, 172), ResourceStringDecoder.decode(new byte[]{}, 255));
            return;
        }
        try {
            int i = refCount.decrementAndGet();
            if (i == 0) {
                database.close();
                database = null;
            }
        } catch (Exception t) {
            // Failures while closing are ignored.
        }
    }

    /**
     * Creates the shared instance on first use. The second null check, inside the lock, stops two
     * threads that both saw null from each creating one.
     */
    public static DatabaseManager getInstance() {
        if (instance == null) {
            synchronized (DatabaseManager.class) {
                if (instance == null) {
                    instance = new DatabaseManager();
                }
            }
        }
        return instance;
    }

    /**
     * Copies info's fields into column values for an insert. The icon URL is added only when it is
     * non-empty, so a null or empty one leaves that column out of the insert.
     */
    private ContentValues toValues(ResourceInfo info) {
        ContentValues values = new ContentValues();
        String rawUrl = info.getRawUrl();
        values.put(ResourceUtils.decode(new byte[]{}, 59), rawUrl);
        Integer type = info.getType();
        values.put(ResourceUtils.decode(new byte[]{}, 234), type);
        Long createTime = info.getCreateTime();
        values.put(ResourceStringDecoder.decode(new byte[]{}, 198), createTime);
        Integer status = info.getStatus();
        values.put(ResourceUtils.decode(new byte[]{}, 234), status);
        String adId = info.getAdId();
        values.put(ResourceStringDecoder.decode(new byte[]{}, 153), adId);
        String appName = info.getAppName();
        values.put(ResourceUtils.decode(new byte[]{}, 84), appName);
        String title = info.getTitle();
        values.put(ResourceUtils.decode(new byte[]{}, 161), title);
        Integer slotIndex = info.getSlotIndex();
        values.put(ResourceUtils.decode(new byte[]{}, 249), slotIndex);
        Integer retryCount = info.getRetryCount();
        values.put(ResourceUtils.decode(new byte[]{}, 45), retryCount);
        if (!TextUtils.isEmpty(info.getIconUrl())) {
            String iconUrl = info.getIconUrl();
            values.put(ResourceStringDecoder.decode(new byte[]{}, 48), iconUrl);
        }
        return values;
    }

    /**
     * Runs synchronously on the caller's thread rather than on the handler, using the same counted
     * open and close. If reading fails partway, the exception is logged and the rows read so far
     * are still returned. The result is never null; with no helper the null database makes the
     * query throw, and an empty list comes back.
     */
    public List<ResourceInfo> getAll() {
        List<ResourceInfo> infos = new ArrayList<>();
        Cursor cursor = null;

        try {
            SQLiteDatabase db = openDatabase();
            cursor = queryItems(db);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int columnIndexExpoStatus = cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 99));
                    int raw_status = cursor.getInt(columnIndexExpoStatus);
                    // A negative stored status is read back as 5, and any other value is kept; for
                    // example, -1 becomes 5 and 3 stays 3.
                    if (raw_status < 0) {
                        raw_status = 5;
                    }
                    int expoStatus = raw_status;

                    int expeTimeIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 138));
                    long expoTime = cursor.getLong(expeTimeIndex);

                    int adIdIndex = cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 159));
                    String adId = cursor.getString(adIdIndex);

                    int rawUrlIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 232));
                    String rawUrl = cursor.getString(rawUrlIndex);

                    int createTimeIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 118));
                    long createTime = cursor.getLong(createTimeIndex);

                    int typeIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 23));
                    int type = cursor.getInt(typeIndex);

                    int appNameIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 89));
                    String appName = cursor.getString(appNameIndex);

                    int titleIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 193));
                    String title = cursor.getString(titleIndex);

                    int iconUrlIndex = cursor.getColumnIndexOrThrow(ResourceStringDecoder.decode(new byte[]{}, 69));
                    String iconUrl = cursor.getString(iconUrlIndex);

                    int slotIndexId = cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 64));
                    int slotIndex = cursor.getInt(slotIndexId);

                    int retryCountId = cursor.getColumnIndexOrThrow(ResourceUtils.decode(new byte[]{}, 84));
                    int retryCount = cursor.getInt(retryCountId);

                    // The six core fields go through the constructor and the rest are applied
                    // through setters on the same object.
                    ResourceInfo info = new ResourceInfo(rawUrl, adId, createTime, type, expoStatus, expoTime);
                    info.setAppName(appName);
                    info.setTitle(title);
                    info.setIconUrl(iconUrl);
                    info.setSlotIndex(slotIndex);
                    info.setRetryCount(retryCount);

                    infos.add(info);
                }
            } else {
                LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 196), ResourceStringDecoder.decode(new byte[]{}, 66));
            }
        } catch (Exception e) {
            LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 160), ResourceUtils.decode(new byte[]{}, 122), e);
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    LogUtil.error(ResourceStringDecoder.decode(new byte[]{}, 165), ResourceStringDecoder.decode(new byte[]{}, 4), e);
                }
            }
            closeDatabase();
        }

        LogUtil.debug(ResourceStringDecoder.decode(new byte[]{}, 35), ResourceStringDecoder.decode(new byte[]{}, 144) + infos.size());

        return infos;
    }

    /**
     * Builds the selection from three decoded parts with no selection arguments, asks for every
     * column and sets no ordering. A null db makes the call throw, which getAll catches.
     */
    private Cursor queryItems(SQLiteDatabase db) {
        StringBuffer selection = new StringBuffer();
        selection.append(ResourceStringDecoder.decode(new byte[]{}, 47));
        selection.append(ResourceUtils.decode(new byte[]{}, 155));
        selection.append(ResourceUtils.decode(new byte[]{}, 173));
        return db.query(ResourceUtils.decode(new byte[]{}, 50), null, selection.toString(), null, null, null, null);
    }

    /**
     * Static forwarder that lets the anonymous tasks open through the outer instance.
     */
    private static SQLiteDatabase getDatabase(final DatabaseManager instance) {
        return instance.openDatabase();
    }

    /**
     * Counterpart of getDatabase, used in each task's finally block.
     */
    private static void releaseDatabase(final DatabaseManager instance) {
        instance.closeDatabase();
    }

    /**
     * Static forwarder to toValues for the insert task.
     */
    private static ContentValues buildValues(DatabaseManager databaseManager, ResourceInfo info) {
        return databaseManager.toValues(info);
    }
}
