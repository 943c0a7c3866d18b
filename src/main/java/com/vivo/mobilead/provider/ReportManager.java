/*
 * Caches identifiers read from a content provider and tallies how often each lookup yields a
 * value. Callers use getInstance, which returns one shared manager only when a system-property
 * check passes. Fetch methods post a query to a background HandlerThread and block up to two
 * seconds on a shared lock until the worker stores the result in a static field and notifies.
 * ConfigObserver instances registered on the first fetch re-post queries when the provider
 * changes, refreshing cached IDs without waiting. A scheduled task writes the hit and miss
 * counters to the provider every ten minutes and then zeroes them.
 */
package com.vivo.mobilead.provider;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ReportManager {
    private static Context appContext;
    /**
     * Hit and miss counters come in pairs, one pair per lookup kind. recordCount bumps them and
     * each periodic upload zeroes them. All are static ints, so they start at 0 whatever the
     * trailing initializer says.
     */
    private static int cacheHitCount, pageHitCount, clickHitCount, linkHitCount, exposeHitCount, downloadHitCount = 0;
    private static int cacheMissCount, pageMissCount, clickMissCount, linkMissCount, exposeMissCount, downloadMissCount = 0;
    /**
     * The worker thread and its handler run every provider query off the caller's thread. Both are
     * created once, by the constructor.
     */
    private static HandlerThread workerThread;
    private static Handler workHandler;
    /**
     * Set true only after checkEnabled finds a matching property. A false value is re-checked on
     * each isEnabled call.
     */
    private static boolean initialized;
    /**
     * registerObserver creates and registers each observer at most once. Each one holds the
     * instance it posts refresh queries to.
     */
    private static ConfigObserver globalObserver, packageObserver, pageObserver;
    /**
     * Latest query results. The worker thread writes them and fetch callers read them after
     * postAndAwait returns. Null means there is no value yet or the query returned null.
     */
    private static String primaryId, secondaryId, thirdId, fourthId;
    /**
     * 锁对象
     */
    private static Object lock = new Object();
    /**
     * Provider client used by the worker and the reporting task. It stays null until the
     * constructor runs.
     */
    private static volatile ProviderClient store;
    /**
     * Singleton built under double-checked locking in createInstance. It is volatile so that other
     * threads see a fully constructed manager.
     */
    private static volatile ReportManager instance;

    /**
     * Relies on createInstance having set appContext first, because both the store and the version
     * lookup use it.
     */
    private ReportManager() {
        initWorker();
        store = new ProviderClient(appContext);
        getVersionCode(appContext);
    }

    /**
     * Reads one system property and compares it with an expected value. If that fails, it tries a
     * second property against a second value. Either match enables the manager.
     */
    private static void checkEnabled() {
        String property = readProperty(StringDecoder2.decodeAndDecrypt(new byte[]{}, 113), StringDecoder.decode(new byte[]{}, 89));
        boolean match = StringDecoder2.decodeAndDecrypt(new byte[]{}, 56).equals(property);
        if (!match) {
            String ls = readProperty(StringDecoder.decode(new byte[]{}, 106), StringDecoder2.decodeAndDecrypt(new byte[]{}, 166));
            match = StringDecoder2.decodeAndDecrypt(new byte[]{}, 67).equals(ls);
        }
        initialized = match;
    }

    /**
     * Starts the worker and installs a handler that serves message code 11. The handler queries
     * the store for the bundled type and data and stores or counts the result by type. It then
     * notifies the lock so that a thread parked in postAndAwait wakes before its timeout.
     */
    private static void initWorker() {
        workerThread = new HandlerThread(StringDecoder2.decodeAndDecrypt(new byte[]{}, 159));
        workerThread.start();
        workHandler = new Handler(workerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 11) {
                    // The type selects the branch below. The data is the optional extra that
                    // postMessage bundles for some types.
                    int type = msg.getData().getInt(StringDecoder.decode(new byte[]{}, 157));
                    String data = msg.getData().getString(StringDecoder.decode(new byte[]{}, 105));
                    try {
                        String queryData = getStore().queryString(type, data);
                        switch (type) {
                            // The primary ID is replaced even by null, and its outcome is counted
                            // as type 8, the expose pair.
                            case 0: {
                                setPrimaryId(queryData);
                                ReportManager.recordEvent(8, getPrimaryId());
                                break;
                            }
                            // A null result keeps the previous secondary ID. The counted value is
                            // whatever is cached afterwards, so a kept earlier value still counts
                            // as a hit under type 9, the click pair.
                            case 1: {
                                if (queryData != null) {
                                    setSecondaryId(queryData);
                                } else {
                                    LogUtil.logError(StringDecoder.decode(new byte[]{},
                                            142), StringDecoder2.decodeAndDecrypt(new byte[]{}, 105));
                                }
                                ReportManager.recordEvent(9, getSecondaryId());
                                break;
                            }
                            // Same pattern as type 1, counted under type 10, the download pair.
                            case 2: {
                                if (queryData != null) {
                                    setThirdId(queryData);
                                } else {
                                    LogUtil.logError(StringDecoder.decode(new byte[]{},
                                            40), StringDecoder.decode(new byte[]{}, 199));
                                }
                                ReportManager.recordEvent(10, getThirdId());
                                break;
                            }
                            // Types 3 and 5 pass the result through echoId or echoIdentifier,
                            // which return it unchanged. Nothing is cached or counted for these
                            // types.
                            case 3: {
                                if (queryData != null) {
                                    echoId(queryData);
                                } else {
                                    LogUtil.logError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 48),
                                            StringDecoder.decode(new byte[]{}, 80));
                                }
                                break;
                            }
                            // The fourth ID is replaced even by null and is never counted.
                            case 4: {
                                setFourthId(queryData);
                                break;
                            }
                            case 5: {
                                if (queryData != null) {
                                    echoIdentifier(queryData);
                                } else {
                                    LogUtil.logError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 12),
                                            StringDecoder.decode(new byte[]{}, 155));
                                }
                                break;
                            }
                        }
                    } catch (Exception e) {
                        String logInfo = StringDecoder2.decodeAndDecrypt(new byte[]{}, 17) + e.toString();
                        LogUtil.logError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 228), logInfo);
                    }
                    // notify must be called while holding the monitor that postAndAwait waits on,
                    // otherwise Java throws IllegalMonitorStateException.
                    synchronized (getLock()) {
                        getLock().notify();
                    }
                } else {
                    // Any other message code is only logged.
                    LogUtil.logError(StringDecoder.decode(new byte[]{}, 51),
                            StringDecoder.decode(new byte[]{}, 90));
                }
            }
        };
    }

    /**
     * Caches only a positive result. Once enabled, the manager stays enabled, while a disabled
     * state re-reads the properties on every call.
     */
    public static boolean isEnabled() {
        if (!initialized) {
            checkEnabled();
        }
        return initialized;
    }

    /**
     * Runs on a single-thread scheduler with a 600-second initial delay and period, so the first
     * upload comes ten minutes after creation. createInstance starts it once.
     */
    private void startReporting() {
        ScheduledExecutorService threadPool = Executors.newScheduledThreadPool(1);
        threadPool.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                int totalCount = getCacheHitCount() + getCacheMissCount() + getExposeHitCount() + getExposeMissCount() +
                        getPageHitCount() + getPageMissCount() + getClickHitCount() + getClickMissCount() +
                        getLinkHitCount() + getLinkMissCount() + getDownloadHitCount() + getDownloadMissCount();
                // Nothing is written while all twelve counters are zero.
                if (totalCount > 0) {
                    // Writes one row with three columns, each packing four counters: cache with
                    // expose, page with click, and link with download. For example, cache hit 3,
                    // cache miss 1, expose hit 2 and expose miss 0 give formatCounts(3, 1, 2, 0):
                    // those four numbers in that order, joined by three separators.
                    ContentValues[] items = new ContentValues[1];
                    items[0] = new ContentValues();
                    String cacheData = formatCountsFor(ReportManager.this, getCacheHitCount(), getCacheMissCount(),
                            getExposeHitCount(), getExposeMissCount());
                    items[0].put(StringDecoder.decode(new byte[]{}, 55), cacheData);
                    String pageData = formatCountsFor(ReportManager.this, getPageHitCount(), getPageMissCount(),
                            getClickHitCount(), getClickMissCount());
                    items[0].put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 253), pageData);
                    String linkData = formatCountsFor(ReportManager.this, getLinkHitCount(), getLinkMissCount(), getDownloadHitCount(),
                            getDownloadMissCount());
                    items[0].put(StringDecoder2.decodeAndDecrypt(new byte[]{}, 228), linkData);
                    getStore().bulkInsertData(7, StringDecoder.decode(new byte[]{},
                            40), items);
                    // Each setter returns the value it stores, so the innermost 0 flows through
                    // every nested call and all twelve counters end at zero.
                    setLinkMissCount(setLinkHitCount(setPageMissCount(setPageHitCount(setCacheMissCount(setCacheHitCount(0))))));
                    setDownloadMissCount(setDownloadHitCount(setClickMissCount(setClickHitCount(setExposeMissCount(setExposeHitCount(0))))));
                }
            }
        }, 600, 600, TimeUnit.SECONDS);
    }

    /**
     * A cached value counts as a cache hit without any query. Otherwise the method blocks up to
     * two seconds for the worker and registers the change observer once, so later changes refresh
     * the cache. It then counts the outcome as a hit or a miss. On that uncached path the worker
     * also bumps the expose pair for the same lookup.
     */
    public String fetchPrimaryId() {
        if (getPrimaryId() != null) {
            recordCount(0, getPrimaryId());
        } else {
            postAndAwait(0, null);
            if (globalObserver == null) {
                registerObserver(appContext, 0, null);
            }
            recordCount(0, getPrimaryId());
        }
        return getPrimaryId();
    }

    /**
     * Always queries and waits, ignoring any cached value, and records no counter. It returns
     * whatever fourthId holds when the wait ends, which may be an earlier value or null after a
     * timeout.
     */
    public String fetchFourthId() {
        postAndAwait(4, null);
        return fourthId;
    }

    /**
     * Same flow as fetchPrimaryId for type 1. The query carries a decoded data argument, and the
     * observer watches a URI built from a different decoded value without descendants.
     */
    public String fetchSecondaryId() {
        if (getSecondaryId() != null) {
            recordCount(1, getSecondaryId());
        } else {
            postAndAwait(1, StringDecoder.decode(new byte[]{},
                    202));
            if (pageObserver == null) {
                registerObserver(appContext, 1, StringDecoder2.decodeAndDecrypt(new byte[]{}, 200));
            }
            recordCount(1, getSecondaryId());
        }
        return getSecondaryId();
    }

    public static String echoIdentifier(String identifier) {
        return identifier;
    }

    public static int getCacheHitCount() {
        return cacheHitCount;
    }

    public static int getPageHitCount() {
        return pageHitCount;
    }

    public static int getClickHitCount() {
        return clickHitCount;
    }

    public static int getDownloadHitCount() {
        return downloadHitCount;
    }

    public static int getCacheMissCount() {
        return cacheMissCount;
    }

    public static int getPageMissCount() {
        return pageMissCount;
    }

    public static int getClickMissCount() {
        return clickMissCount;
    }

    public static int getLinkHitCount() {
        return linkHitCount;
    }

    public static int getLinkMissCount() {
        return linkMissCount;
    }

    public static int getExposeHitCount() {
        return exposeHitCount;
    }

    public static int getDownloadMissCount() {
        return downloadMissCount;
    }

    public static String echoId(String id) {
        return id;
    }

    /**
     * Maps a lookup type to its counter pair: 0 cache, 1 page, 2 link, 8 expose, 9 click, 10
     * download. A non-null parameter counts a hit and null counts a miss. Other types are ignored.
     */
    private static void recordCount(int type, String parameter) {
        switch (type) {
            case 0: {
                if (parameter != null) {
                    cacheHitCount++;
                } else {
                    cacheMissCount++;
                }
                break;
            }
            case 1: {
                if (parameter != null) {
                    pageHitCount++;
                } else {
                    pageMissCount++;
                }
                break;
            }
            case 2: {
                if (parameter != null) {
                    linkHitCount++;
                } else {
                    linkMissCount++;
                }
                break;
            }
            case 8: {
                if (parameter != null) {
                    exposeHitCount++;
                } else {
                    exposeMissCount++;
                }
                break;
            }
            case 9: {
                if (parameter != null) {
                    clickHitCount++;
                } else {
                    clickMissCount++;
                }
                break;
            }
            case 10: {
                if (parameter != null) {
                    downloadHitCount++;
                } else {
                    downloadMissCount++;
                }
                break;
            }
        }
    }

    public static int getExposeMissCount() {
        return exposeMissCount;
    }

    /**
     * Only types 1, 2 and 6 carry the data string. For every other type the empty if-branch skips
     * it, and the worker reads no data. Observers call this directly without waiting, while
     * postAndAwait calls it while holding the lock.
     */
    public void postMessage(int type, String data) {
        Message msg = workHandler.obtainMessage();
        msg.what = 11;
        Bundle bundle = new Bundle();
        bundle.putInt(StringDecoder2.decodeAndDecrypt(new byte[]{},
                133), type);
        if (type != 1 && type != 2 && type != 6)
            ;
        else {
            bundle.putString(StringDecoder2.decodeAndDecrypt(new byte[]{},
                    107), data);
        }
        msg.setData(bundle);
        workHandler.sendMessage(msg);
    }

    /**
     * Looks up a class by a decoded name and invokes its two-String method reflectively, passing
     * the Class object as receiver, which Java ignores for a static method. The call supplies its
     * own decoded default, so defaultValue is returned only when reflection throws.
     */
    private static String readProperty(String key, String defaultValue) {
        try {
            Class<?> systemProperties = Class.forName(StringDecoder.decode(new byte[]{}, 69));
            return (String) systemProperties.getMethod(StringDecoder2.decodeAndDecrypt(new byte[]{}, 192), String.class, String.class).invoke(systemProperties, key,
                    StringDecoder.decode(new byte[]{}, 202));
        } catch (Throwable ex) {
            // A failure while logging is swallowed so that the fallback is still returned.
            try {
                LogUtil.logError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 11),
                        StringDecoder2.decodeAndDecrypt(new byte[]{}, 166) + ex.getMessage());
            } catch (Throwable ignored) {
            }
            return defaultValue;
        }
    }

    /**
     * Synchronized on the class so that concurrent first fetches cannot register the same observer
     * twice. Type 0 watches a fixed URI and its descendants. Type 1 appends the data argument to a
     * decoded prefix, and type 2 appends the app's package name. Each observer posts its own type
     * and data when a change arrives.
     */
    private static synchronized void registerObserver(Context context, int type, String data) {
        switch (type) {
            case 0: {
                if (globalObserver == null) {
                    globalObserver = new ConfigObserver(instance, 0, null);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder2.decodeAndDecrypt(new byte[]{}, 49)), true, globalObserver);
                }
                break;
            }
            case 1: {
                if (pageObserver == null) {
                    pageObserver = new ConfigObserver(instance, 1, data);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode(new byte[]{}, 236) + data), false, pageObserver);
                }
                break;
            }
            case 2: {
                if (packageObserver == null) {
                    packageObserver = new ConfigObserver(instance, 2, data);
                    context.getContentResolver().registerContentObserver(Uri.parse(StringDecoder.decode(new byte[]{}, 45) + context.getPackageName()), false, packageObserver);
                }
                break;
            }
        }
    }

    public static String setThirdId(String id) {
        thirdId = id;
        return thirdId;
    }

    public static String setFourthId(String id) {
        fourthId = id;
        return fourthId;
    }

    /**
     * These setters return the value they store, which lets startReporting chain the counter
     * resets.
     */
    public static int setExposeHitCount(int count) {
        exposeHitCount = count;
        return exposeHitCount;
    }

    public static int setExposeMissCount(int count) {
        exposeMissCount = count;
        return exposeMissCount;
    }

    /**
     * 获取私有锁
     *
     * @return 私有锁
     */
    public static Object getLock() {
        return lock;
    }

    /**
     * Public entry to recordCount. The worker uses it to count type 8, 9 and 10 outcomes.
     */
    public static void recordEvent(int type, String parameter) {
        recordCount(type, parameter);
    }

    public static int setCacheMissCount(int count) {
        cacheMissCount = count;
        return cacheMissCount;
    }

    public static String setPrimaryId(String id) {
        primaryId = id;
        return primaryId;
    }

    public static int setCacheHitCount(int count) {
        cacheHitCount = count;
        return cacheHitCount;
    }

    public static int setLinkMissCount(int count) {
        linkMissCount = count;
        return linkMissCount;
    }

    /**
     * The caller holds the lock while posting, and the worker must take the same lock to notify.
     * The notify therefore cannot run before wait releases the lock, and the wake-up is not
     * missed. The wait is capped at 2000 ms, and an elapsed time of 2000 ms or more is logged as a
     * timeout. The method returns in every case, and the caller then reads the cached field.
     */
    private void postAndAwait(int type, String data) {
        synchronized (lock) {
            postMessage(type, data);
            long startTime;
            startTime = SystemClock.uptimeMillis();
            try {
                lock.wait(2000);
            } catch (InterruptedException e) {
                LogUtil.logError(StringDecoder2.decodeAndDecrypt(new byte[]{}, 139),
                        StringDecoder.decode(new byte[]{}, 141));
            }
            if (SystemClock.uptimeMillis() - startTime >= 2000) {
                LogUtil.logInfo(StringDecoder2.decodeAndDecrypt(new byte[]{}, 23),
                        StringDecoder.decode(new byte[]{}, 148));
            }
        }
    }

    public static int setDownloadHitCount(int count) {
        downloadHitCount = count;
        return downloadHitCount;
    }

    public static int setClickMissCount(int count) {
        clickMissCount = count;
        return clickMissCount;
    }

    public static int setDownloadMissCount(int count) {
        downloadMissCount = count;
        return downloadMissCount;
    }

    public static int setPageMissCount(int count) {
        pageMissCount = count;
        return pageMissCount;
    }

    public static int setPageHitCount(int count) {
        pageHitCount = count;
        return pageHitCount;
    }

    public static int setClickHitCount(int count) {
        clickHitCount = count;
        return clickHitCount;
    }

    public static int setLinkHitCount(int count) {
        linkHitCount = count;
        return linkHitCount;
    }

    /**
     * Static bridge to the private formatter, called from the anonymous reporting task with
     * ReportManager.this.
     */
    public static String formatCountsFor(ReportManager instance, int cacheHits, int cacheFails,
                                         int pageHits, int pageFailures) {
        return instance.formatCounts(cacheHits, cacheFails, pageHits, pageFailures);
    }

    /**
     * The first non-null context sets appContext, preferring the application context, and later
     * contexts are ignored. The method returns null only when no context has ever been supplied.
     * The instance is built and its reporting task started inside the same locked block, so the
     * task is scheduled only once.
     */
    public static ReportManager createInstance(Context context) {
        if (appContext == null) {
            if (context == null) {
                return null;
            }
            appContext = context.getApplicationContext();
            if (appContext == null) {
                appContext = context;
            }
        }
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager();
                    instance.startReporting();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the versionCode of the package named by a decoded string, or 0 when that package is
     * not installed.
     */
    private static int getVersionCode(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        int info = 0;
        try {
            info = mPackageManager.getPackageInfo(StringDecoder2.decodeAndDecrypt(new byte[]{}, 50), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return info;
    }

    /**
     * Joins the four counts in argument order with three decoded separators.
     */
    private String formatCounts(int cacheHits, int cacheFails, int pageHits, int pageFailures) {
        return new StringBuffer().append(cacheHits).append(StringDecoder2.decodeAndDecrypt(new byte[]{}, 157)).append(cacheFails).append(StringDecoder.decode(new byte[]{}, 94)).append(pageHits).append(StringDecoder.decode(new byte[]{}, 80)).append(pageFailures).toString();
    }

    /**
     * Returns null when the property check fails, without setting appContext or creating anything.
     */
    public static ReportManager getInstance(Context context) {
        if (isEnabled()) {
            return createInstance(context);
        }
        return null;
    }

    public static ProviderClient getStore() {
        return store;
    }

    public static String getPrimaryId() {
        return primaryId;
    }

    public static String getSecondaryId() {
        return secondaryId;
    }

    public static String getThirdId() {
        return thirdId;
    }

    public static String setSecondaryId(String id) {
        secondaryId = id;
        return secondaryId;
    }
}
