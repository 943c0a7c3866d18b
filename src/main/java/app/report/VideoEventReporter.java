/*
 * Writes one debug line under the tag VideoEventReporter for each playback step, with a one-word
 * message naming the step. No method takes arguments or keeps state, so error details and progress
 * positions do not reach the log, and the calls may come in any order.
 */
package app.report;

import app.util.LogUtil;

/**
 * Reports each step of a video ad's playback to the SDK log.
 */
public class VideoEventReporter {
    public static final String TAG = "VideoEventReporter";

    public void onReady() {
        LogUtil.logDebug(TAG, "ready");
    }

    public void onStart() {
        LogUtil.logDebug(TAG, "start");
    }

    public void onPause() {
        LogUtil.logDebug(TAG, "pause");
    }

    public void onResume() {
        LogUtil.logDebug(TAG, "resume");
    }

    public void onStop() {
        LogUtil.logDebug(TAG, "stop");
    }

    public void onComplete() {
        LogUtil.logDebug(TAG, "complete");
    }

    public void onError() {
        LogUtil.logDebug(TAG, "error");
    }

    public void onProgressUpdate() {
        LogUtil.logDebug(TAG, "progress");
    }
}
