/*
 * Static helpers that each build a fresh string map of report fields and hand it, with the
 * context, to StatReporter.sendReport. Nothing is kept between calls. The overloads cover start-up
 * step timings, a plug-in load result, a downloaded version and an install result.
 */
package com.vivo.unionsdk.dynamic.stability;

import android.content.Context;

import com.vivo.unionsdk.report.StatReporter;

import java.util.HashMap;

/**
 * Reports how the SDK client was set up, loaded and installed.
 */
public final class StabilityReporter {
    private StabilityReporter() {
    }

    /** Durations of the three start-up steps, in milliseconds. */
    public static class StabilityRecord {
        /**
         * Plain public fields that the caller fills before passing the record to report.
         */
        public long setupDuration;
        public long loadDuration;
        public long initDuration;

        @Override
        public String toString() {
            return "setup=" + setupDuration + " load=" + loadDuration + " init=" + initDuration;
        }
    }

    /**
     * Each duration is put as decimal text, so a setupDuration of 120 becomes "120". The record's
     * fields are read directly, so it must not be null.
     */
    public static void report(Context context, int appType, StabilityRecord record) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("appType", String.valueOf(appType));
        params.put("setup", String.valueOf(record.setupDuration));
        params.put("load", String.valueOf(record.loadDuration));
        params.put("init", String.valueOf(record.initDuration));
        StatReporter.sendReport(params, context);
    }

    /**
     * pluginName is put as it is, so a null name becomes a null value in the map.
     */
    public static void report(Context context, int loadResult, String pluginName, int type) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("loadResult", String.valueOf(loadResult));
        params.put("plugin", pluginName);
        params.put("type", String.valueOf(type));
        StatReporter.sendReport(params, context);
    }

    public static void reportVersion(Context context, String version) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("downloadVersion", version);
        StatReporter.sendReport(params, context);
    }

    public static void reportResult(Context context, int result, int code, String version) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("installResult", String.valueOf(result));
        params.put("code", String.valueOf(code));
        params.put("version", version);
        StatReporter.sendReport(params, context);
    }
}
