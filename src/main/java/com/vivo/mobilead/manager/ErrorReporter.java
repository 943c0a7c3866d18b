package com.vivo.mobilead.manager;

import android.text.TextUtils;

import com.vivo.mobilead.util.CacheCleaner;
import com.vivo.mobilead.util.VOpenLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects SDK errors; they wait while there is no network and are handed on (to the log) once
 * it is back.
 */
public class ErrorReporter {

    private static final String TAG = "ErrorReporter";
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private final List<String> pending = new ArrayList<>();
    private volatile boolean uploading = true;

    private ErrorReporter() {
    }

    public static ErrorReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Puts value in place of each macro key found in url.
     */
    public static String replaceMacro(String url, String key, String value) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key) || value == null) {
            return url;
        }
        return url.replace(key, value);
    }

    public void report(Throwable t, boolean fatal, String adId, String positionId, String token) {
        StringBuilder sb = new StringBuilder();
        sb.append(fatal ? 1 : 0).append('|').append(adId).append('|').append(positionId).append('|')
                .append(token).append('|').append(t);
        synchronized (pending) {
            pending.add(sb.toString());
        }
        if (CacheCleaner.isRestricted(AdManager.getInstance().getContext())) {
            uploading = false;
        } else {
            flushPending();
        }
    }

    public void resumeUploads() {
        uploading = true;
    }

    /**
     * Hands on the reports that are waiting and returns how many they were.
     */
    public int flushPending() {
        if (!uploading) {
            return 0;
        }
        List<String> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        for (String record : batch) {
            VOpenLog.w(TAG, record);
        }
        return batch.size();
    }
}
