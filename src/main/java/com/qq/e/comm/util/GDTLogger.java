package com.qq.e.comm.util;

import android.util.Log;

/** The GDT SDK's log, under one tag. */
public class GDTLogger {
    private static final String TAG = "GDTLogger";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
