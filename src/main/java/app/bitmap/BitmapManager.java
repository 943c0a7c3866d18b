/*
 * Keeps one request object per image path and scale, and gets its bitmap in one of three ways:
 * from the request itself, decoded on the calling thread, or queued to a background HandlerThread
 * whose LoadHandler sets it later. Finished loads are posted to the main looper, where markRequest
 * marks the request and tells the reporter. The request map, tracking lists and target size are
 * read and written under the manager's lock. The constructor starts the thread, and destroy must
 * come last because it quits that thread.
 */
package app.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

import api.AdReporter;

import bitmap.BitmapSource;

public class BitmapManager {

    /**
     * Keyed by buildKey(key, scale), so one path at two scales gives two entries; only destroy
     * removes entries.
     */
    public HashMap<String, BitmapRequest> requests = new HashMap<>();
    public ResourceCache memoryCache = new ResourceCache();
    public BitmapDecoder decoder = new BitmapDecoder();
    public HandlerThread thread;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public LoadHandler loadHandler;

    /**
     * While throttled is set, calls whose count is below this limit are forced to decode inline;
     * with the default of 1, only the first call is forced.
     */
    public int loadLimit = 1;
    /**
     * Holds each request whose size was recorded, added once. cacheSizes is the membership check,
     * and its value is width times height times four: 200 by 100 gives 80000.
     */
    public ArrayList<BitmapRequest> cachedRequests = new ArrayList<BitmapRequest>();
    public HashMap<BitmapRequest, Long> cacheSizes = new HashMap<BitmapRequest, Long>();

    public int targetWidth = -1;
    public int targetHeight = -1;

    // requested modes are clamped into [fallbackMode, loadMode]
    public int loadMode = 4;
    public int fallbackMode = 0;
    public boolean throttled = false;

    /**
     * Starts at -1, so the first getBitmap call sees 0 after its increment.
     */
    public int requestCount = -1;
    /**
     * Once destroy sets this, postUpdate and markRequest do nothing, so late results are dropped.
     */
    public boolean released = false;

    /**
     * When false, enqueueLoad queues nothing, although it still creates the handler.
     */
    public boolean enabled = true;

    public AdReporter reporter;

    public BitmapManager() {
        startThread();
    }

    public synchronized void setLoadLimit(int n) {
        this.loadLimit = n;
    }

    // mode 0 never loads, 2 and 3 queue work on the loader thread, 4 decodes on the calling thread
    public Bitmap getBitmap(String key, float scale, int mode) {
        int finalMode;
        synchronized (this) {
            requestCount++;
            // With the default bounds, mode 7 becomes 4 and mode -1 becomes 0.
            if (mode > loadMode) {
                finalMode = loadMode;
            } else if (mode < fallbackMode) {
                finalMode = fallbackMode;
            } else {
                finalMode = mode;
            }
            // With loadLimit 1, the call that sees count 0 gets mode 4 whatever it asked for.
            if (throttled && requestCount < loadLimit) {
                finalMode = 4;
            }
        }

        // The request is created on first use, so even a mode 0 call leaves an entry in the map.
        BitmapRequest request = getRequest(key, scale, true);
        Bitmap bmp = request.bitmap();
        if (bmp != null) {
            return bmp;
        }
        // bmp is null here, so mode 0 returns null; mode 1 only records the size below and ends
        // with whatever the request holds.
        if (finalMode == 0) {
            return bmp;
        }

        // Failures in the sizing step are swallowed, so an unreadable file still reaches the
        // loading steps.
        try {
            if (finalMode != 4 && !request.isFileBased()) {
                int w, h;
                int size;
                BitmapFactory.Options bounds = readBounds(key);
                if (scale == -1) {
                    synchronized (this) {
                        w = targetWidth;
                        h = targetHeight;
                    }
                    request.setSize(w, h);
                } else {
                    // Rounds to the nearest pixel: a 1001 by 600 file at scale 0.5 gives
                    // (int)(500.5+0.5)=501 and (int)(300+0.5)=300.
                    w = (int) (bounds.outWidth * scale + 0.5f);
                    h = (int) (bounds.outHeight * scale + 0.5f);
                    request.setSize(w, h);
                }
                size = request.getWidth() * request.getHeight();
                synchronized (this) {
                    if (!cacheSizes.containsKey(request)) {
                        cacheSizes.put(request, size * 4L);
                        cachedRequests.add(request);
                    }
                }
            }
        } catch (Exception ignored) {
        }

        try {
            // Mode 2 sends a what-0 message, which only resolves the key in the memory cache; mode
            // 3 sends what 1, which decodes.
            if (finalMode == 2) {
                enqueueLoad(request, true);
            } else if (finalMode == 3) {
                enqueueLoad(request, false);
            }
        } catch (Exception ignored) {
        }

        // Decodes on the calling thread and records the size as the queued path does, then still
        // posts an update so the main-thread marking and the reporter run.
        if (finalMode == 4) {
            bmp = decodeWithDecoder(key, scale);
            if (bmp != null) {
                request.setBitmap(bmp);
                int size = request.getWidth() * request.getHeight();
                synchronized (this) {
                    if (!cacheSizes.containsKey(request)) {
                        cacheSizes.put(request, size * 4L);
                        cachedRequests.add(request);
                    }
                }
                postUpdate(key, scale, true);
            }
        }

        return request.bitmap();
    }

    public void loadInto(String key, float scale, PopWindowHelper helper) {
        BitmapRequest request = getRequest(key, scale, true);
        request.addCallback(helper);
    }

    /**
     * The next message the loader handles first waits up to this many milliseconds, or until
     * cancelLoad wakes it. A delay of 0 makes the wait last until a notify arrives.
     */
    public synchronized void setLoadDelay(long delay) {
        if (loadHandler == null) {
            loadHandler = new LoadHandler(thread.getLooper());
        }
        loadHandler.scheduleDelay(delay);
    }

    public synchronized void cancelLoad() {
        if (loadHandler == null) {
            return;
        }
        loadHandler.cancelDelay();
    }

    /**
     * Drops the cancelled handler, so the next enqueueLoad or setLoadDelay builds a fresh one.
     */
    public synchronized void releaseLoadHandler() {
        if (loadHandler == null) {
            return;
        }
        loadHandler.cancel(true);
        loadHandler = null;
    }

    /**
     * released is set first, so the updates posted by reloadCachedRequests are dropped. The
     * handler is cancelled before the thread quits. decoder is set to null, so later
     * decodeWithDecoder calls return null.
     */
    public synchronized void destroy() {
        released = true;
        releaseLoadHandler();
        reloadCachedRequests();
        clearMemory();
        thread.quit();
        finishPending();
        requests.clear();
        memoryCache.clear();
        decoder = null;
        cachedRequests.clear();
        cacheSizes.clear();
    }

    public final void startThread() {
        thread = new HandlerThread("BitmapManager", -1);
        thread.start();
    }

    /**
     * Runs on the manager's thread, handling one request per message. Its flags are volatile
     * because other threads set them while handleMessage runs.
     */
    public class LoadHandler extends Handler {
        public volatile boolean cancelled = false;
        public volatile boolean waiting = false;
        public volatile long delayMs = 0;

        public LoadHandler(Looper looper) {
            super(looper);
        }

        public synchronized void cancelDelay() {
            waiting = false;
            notify();
        }

        public synchronized void scheduleDelay(long ms) {
            waiting = true;
            delayMs = ms;
        }

        /**
         * removeMessages(0) drops only pending what-0 messages; queued what-1 messages still
         * arrive but stop at the cancelled check.
         */
        public synchronized void cancel(boolean stop) {
            cancelled = stop;
            cancelDelay();
            removeMessages(0);
        }

        @Override
        public void handleMessage(Message message) {
            if (cancelled) {
                return;
            }
            synchronized (this) {
                // The delay is used once: waiting is cleared after the first message that sees it.
                if (waiting) {
                    try {
                        wait(delayMs);
                    } catch (InterruptedException ignored) {
                    }
                    waiting = false;
                }
            }
            if (cancelled) {
                return;
            }
            BitmapRequest request = (BitmapRequest) message.obj;
            // Skips a request that already has a bitmap, for example one decoded inline by mode 4
            // after this message was queued.
            Bitmap check = request.bitmap();
            if (check != null) {
                return;
            }

            if (message.what == 0) {
                memoryCache.resolve(request.key);
                return;
            }

            Bitmap bmp = decodeBitmap(BitmapManager.this, request.key, request.scale);
            if (bmp != null) {
                // If cancel came during the decode, the new bitmap is recycled instead of being
                // set.
                if (cancelled) {
                    bmp.recycle();
                    return;
                }
                request.setBitmap(bmp);
                postUpdateStatic(BitmapManager.this, request.key, request.scale, true);
            }
        }
    }

    public static Bitmap decodeBitmap(BitmapManager manager, String key, float scale) {
        return manager.decodeWithDecoder(key, scale);
    }

    public static void postUpdateStatic(BitmapManager manager, String key, float scale, boolean success) {
        manager.postUpdate(key, scale, success);
    }

    /**
     * Only outWidth and outHeight are filled from the file header; no pixels are decoded.
     */
    public final BitmapFactory.Options readBounds(String key) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(key, bounds);
        return bounds;
    }

    /**
     * Passes the target size when scale is -1 and 0 by 0 otherwise, along with
     * memoryCache.resolve(key). Any Throwable, or a null decoder, gives null.
     */
    public final Bitmap decodeWithDecoder(String key, float scale) {
        int w;
        int h;
        if (scale == -1) {
            synchronized (this) {
                w = targetWidth;
                h = targetHeight;
            }
        } else {
            w = 0;
            h = 0;
        }

        Bitmap result = null;
        try {
            if (decoder != null) {
                result = decoder.decode(key, scale, w, h, memoryCache.resolve(key));
            }
        } catch (Throwable ignored) {
        }
        return result;
    }

    /**
     * With create false, an unknown key gives null, which markRequest relies on.
     */
    public final synchronized BitmapRequest getRequest(String key, float scale, boolean create) {
        String cacheKey = buildKey(key, scale);
        BitmapRequest request = requests.get(cacheKey);
        if (create && request == null) {
            request = new BitmapRequest(key, scale);
            requests.put(cacheKey, request);
        }
        return request;
    }

    public synchronized BitmapRequest peekRequest(String key, float scale) {
        String cacheKey = buildKey(key, scale);
        return requests.get(cacheKey);
    }

    /**
     * released is checked here and again in markRequest, because destroy can run between the post
     * and the run.
     */
    public final void postUpdate(String key, float scale, boolean isFinal) {
        if (released) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                markRequestStatic(BitmapManager.this, key, scale, isFinal);
            }
        });
    }

    public static void markRequestStatic(BitmapManager manager, String key, float scale, boolean isFinal) {
        manager.markRequest(key, scale, isFinal);
    }

    /**
     * Requests that are gone or have a reference count of zero are skipped, and the reporter is
     * not told.
     */
    public final void markRequest(String key, float scale, boolean isFinal) {
        if (released) {
            return;
        }
        BitmapRequest request = getRequest(key, scale, false);
        if (request == null) {
            return;
        }
        if (request.getRefCount() == 0) {
            return;
        }
        request.mark(isFinal);
        if (reporter != null) {
            reporter.onLoaded();
        }
    }

    /**
     * hasMessages with the request as its object keeps one request from being queued twice under
     * the same what. A what-0 message and a what-1 message for the same request can still both be
     * pending.
     */
    public final synchronized void enqueueLoad(BitmapRequest request, boolean prioritizeDisk) {
        if (loadHandler == null) {
            loadHandler = new LoadHandler(thread.getLooper());
        }
        if (!enabled) {
            return;
        }
        int what = prioritizeDisk ? 0 : 1;
        if (loadHandler.hasMessages(what, request)) {
            return;
        }
        Message message = loadHandler.obtainMessage(what, request);
        loadHandler.sendMessage(message);
    }

    /**
     * cachedRequests is kept, so the same requests are reset again on every later call.
     */
    public synchronized void reloadCachedRequests() {
        flushState();
        for (int i = 0; i < cachedRequests.size(); i++) {
            BitmapRequest request = cachedRequests.get(i);
            request.reset();
            postUpdate(request.key, request.scale, false);
        }
    }

    public synchronized void clearMemory() {
        finishCache();
        memoryCache.clear();
    }

    public final synchronized void finishCache() {
    }

    public final synchronized void flushState() {
    }

    public final synchronized void finishPending() {
    }

    /**
     * A size of 480 by 853 is stored as 480 by 854; any other size is stored as given.
     */
    public void setTargetSize(int width, int height) {
        synchronized (this) {
            if (width == 480 && height == 853) {
                height = 854;
            }
            targetWidth = width;
            targetHeight = height;
        }
    }

    // Told (onLoaded) each time a bitmap loaded in the background is ready.
    public synchronized void setReporter(AdReporter reporter) {
        this.reporter = reporter;
    }

    // A source for the image file key at the given scale, loaded in the given mode.
    public BitmapSource loadBitmap(String key, float scale, int mode) {
        return new BitmapSource(this, key, scale, mode);
    }

    public BitmapSource createBitmap(int width, int height, Bitmap.Config config) {
        return new BitmapSource(Bitmap.createBitmap(width, height, config));
    }

    // Drops every loaded bitmap; they load again, after the given delay, when next asked for.
    public void refresh(long delay) {
        setLoadDelay(delay);
        reloadCachedRequests();
    }

    public void clear() {
        reloadCachedRequests();
        clearMemory();
    }

    public void release() {
        destroy();
    }

    /**
     * Path and scale are joined as text: "a.png" at 0.5 gives a.png_0.5, and at -1 it gives
     * a.png_-1.0.
     */
    public String buildKey(String key, float scale) {
        return key + "_" + scale;
    }
}
